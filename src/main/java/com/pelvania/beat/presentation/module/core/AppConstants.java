package com.pelvania.beat.presentation.module.core;

/**
 * App-wide constants: web page addresses and the third-party platform keys handed to the share and
 * sign-in SDK at start-up.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * Web pages opened in the app or shared to other platforms.
     */
    public static final class ApiUrls {
        /** User agreement page, opened from the login screen. */
        public static final String agreementUrl = "http://api.service.example/agreement.html";
        /** Feed share page; share links add their query parameters to it. */
        public static final String sharePageUrl = "http://api.service.example/share.html";

        private ApiUrls() {
        }
    }

    /**
     * Keys of the app as registered with each sign-in platform. Placeholders until the app's own
     * registrations are filled in.
     */
    public static final class ThirdPartyKeys {
        public static final String wechatAppId = "wechat-app-id";
        public static final String wechatAppSecret = "wechat-app-secret";
        public static final String qqAppId = "qq-app-id";
        public static final String qqAppKey = "qq-app-key";
        public static final String weiboAppKey = "weibo-app-key";
        public static final String weiboAppSecret = "weibo-app-secret";

        private ThirdPartyKeys() {
        }
    }
}
