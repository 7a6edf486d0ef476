/*
 * Runs a two-step Sina Weibo login through the Umeng SDK: doOauthVerify with SINA first, then
 * getPlatformInfo for the same platform, nested so it starts only after authorization succeeds.
 * Both steps fill one AuthResponse, and success is reported only once the profile arrives with
 * data. Cancel and error from either step reach the listener unchanged.
 */
package com.pelvania.beat.umeng;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

final class SinaAuthorizer implements Authorizer {
    private Activity activity;
    private UMShareAPI shareApi;

    SinaAuthorizer(Activity context, UMShareAPI shareApi) {
        this.activity = context;
        this.shareApi = shareApi;
    }

    @Override
    public void authorize(final AuthRequest authReq, final AuthListener listener) {
        // auth type 3: Sina Weibo
        authReq.setAuthType(3);
        // Reported before the SDK is called, so even an immediate failure follows a start event.
        listener.onStart();
        shareApi.doOauthVerify(activity, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> data) {
                // setAuthType(3) has already run, so the response always carries type 3.
                final AuthResponse authResp = new AuthResponse(authReq.getAuthType());
                authResp.setOpenId(data.get("uid"));
                shareApi.getPlatformInfo(activity, platform, new UMAuthListener() {
                    @Override
                    public void onCancel(final SHARE_MEDIA  p1, final int p2) {
                        listener.onCancel();
                    }

                    @Override
                    public void onComplete(final SHARE_MEDIA platform, final int action, final Map<String, String> data) {
                        // Null profile data leaves the listener without any final call: no
                        // success, error or cancel.
                        if (data != null) {
                            authResp.setNickname(data.get("screen_name"));
                            authResp.setAvatarUrl(data.get("profile_image_url"));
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
