/*
 * Declares a final activity class whose behaviour comes entirely from WXCallbackActivity.
 */
package com.pelvania.beat.alpha.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public final class WXEntryActivity extends WXCallbackActivity { }
