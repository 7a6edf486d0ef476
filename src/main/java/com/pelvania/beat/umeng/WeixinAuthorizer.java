/*
 * Runs a two-step Weixin login through the Umeng SDK: doOauthVerify with WEIXIN, then
 * getPlatformInfo, which is requested only from inside the first step's onComplete. The response
 * gets its open id from the first step and its nickname and avatar from the second. Success is
 * reported only after the second step returns data, and cancel or error from either step is passed
 * through.
 */
package com.pelvania.beat.umeng;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

final class WeixinAuthorizer implements Authorizer {
    private Activity activity;
    private UMShareAPI shareApi;

    WeixinAuthorizer(Activity activity, UMShareAPI shareApi) {
        this.activity = activity;
        this.shareApi = shareApi;
    }

    @Override
    public void authorize(final AuthRequest authReq, final AuthListener listener) {
        // auth type 2: Weixin
        authReq.setAuthType(2);
        // Start is signalled before the SDK call, so it precedes any outcome, including an
        // immediate failure.
        listener.onStart();

        shareApi.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(final SHARE_MEDIA platform, final int action, final Map<String, String> data) {
                // Built after setAuthType(2), so the response type is always 2.
                final AuthResponse authResp = new AuthResponse(authReq.getAuthType());
                authResp.setOpenId(data.get("unionid"));
                shareApi.getPlatformInfo(activity, platform, new UMAuthListener() {
                    @Override
                    public void onCancel(final SHARE_MEDIA  p1, final int p2) {
                        listener.onCancel();
                    }

                    @Override
                    public void onComplete(final SHARE_MEDIA platform, final int action, final Map<String, String> data) {
                        // The profile keys here are "nickname" and "headimgurl", not the
                        // "screen_name" and "profile_image_url" that the QQ and Sina authorizers
                        // read; null data ends the login with no listener call.
                        if (data != null) {
                            authResp.setNickname(data.get("nickname"));
                            authResp.setAvatarUrl(data.get("headimgurl"));
                            listener.onSuccess(authResp);
                        }
                    }

                    @Override
                    public void onError(final SHARE_MEDIA platform, final int p2, final Throwable p3) {
                        listener.onError(p3);
                    }
                });
            }

            @Override
            public void onCancel(final SHARE_MEDIA platform, final int action) {
                listener.onCancel();
            }

            @Override
            public void onError(final SHARE_MEDIA platform, final int action, final Throwable t) {
                listener.onError(t);
            }

        });
    }
}
