// Stand-in for the Umeng share SDK's entry point: no sign-in service is reachable, so sign-ins end at once with onCancel unless a test sets nextResult.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public final class UMShareAPI {

    /** Action codes passed to UMAuthListener. */
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    /**
     * Test hook for sign-ins and shares. null (the default): they call back onCancel. A
     * Map&lt;String, String&gt;: sign-ins complete with it (give it all keys the caller reads, e.g.
     * openid, screen_name, profile_image_url) and shares report onResult. A Throwable: they call
     * back onError with it. It stays set until changed.
     */
    public static volatile Object nextResult;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    /** Every request is answered at once, so no platform result is ever pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @SuppressWarnings("unchecked")
    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        Object result = nextResult;
        if (result instanceof Map) {
            listener.onComplete(platform, action, (Map<String, String>) result);
        } else if (result instanceof Throwable) {
            listener.onError(platform, action, (Throwable) result);
        } else {
            listener.onCancel(platform, action);
        }
    }
}
