/*
 * Configures the Umeng social SDK's redirect URL, dialog switch and QQ, Weixin and Sina Weibo
 * keys. It also builds one AuthDelegate per platform, pairing the matching Authorizer with the
 * caller's dispatcher.
 */
package com.pelvania.beat.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * init configures the platforms. Each forX call fetches UMShareAPI itself, so it works even before
 * init has run; dispatchActivityResult uses the instance fetched by init or the last forX call.
 */
public final class AuthFactory {
    /**
     * Static, and overwritten by init and by every forX call; if none of them has run,
     * dispatchActivityResult dereferences null and throws NullPointerException.
     */
    private static UMShareAPI shareApi;

    public static AuthDispatcher forWeixin(Activity context, AuthDispatcher dispatcher) {
        // The assignment inside the argument both stores the instance for dispatchActivityResult
        // and hands it to the authorizer.
        Authorizer authorization = new WeixinAuthorizer(context, shareApi = UMShareAPI.get(context));
        return new AuthDelegate(authorization, dispatcher);
    }

    public static void init(Context context, String weixinId, String weixinSecret, String qqId, String qqKey, String weiboId, String weiboSecret) {
        Config.REDIRECT_URL = "http://sns.whalecloud.com";
        // 是否使用自带的Dialog
        Config.dialogSwitch = false;
        PlatformConfig.setWeixin(weixinId, weixinSecret);
        PlatformConfig.setQQZone(qqId, qqKey);
        PlatformConfig.setSinaWeibo(weiboId, weiboSecret);
        shareApi = UMShareAPI.get(context);
    }

    public static AuthDispatcher forQq(Activity context, AuthDispatcher dispatcher) {
        Authorizer authorization = new QqAuthorizer(context, shareApi = UMShareAPI.get(context));
        return new AuthDelegate(authorization, dispatcher);
    }

    public static AuthDispatcher forSina(Activity context, AuthDispatcher dispatcher) {
        Authorizer authorization = new SinaAuthorizer(context, shareApi = UMShareAPI.get(context));
        return new AuthDelegate(authorization, dispatcher);
    }

    /**
     * Forwards the host activity's result to the SDK, which finishes platform logins that come
     * back through onActivityResult.
     */
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
