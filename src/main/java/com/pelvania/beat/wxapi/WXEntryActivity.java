/*
 * Inherits all its behaviour from the Umeng Weixin callback activity and adds nothing.
 */
package com.pelvania.beat.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public final class WXEntryActivity extends WXCallbackActivity {}
