// Stand-in for the Umeng share SDK's share request: no share service is reachable, so share() answers at once through the listener (onCancel unless UMShareAPI.nextResult says otherwise).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareAction {

    /** Test hook: every request share() was called on, in order. */
    public static final List<ShareAction> shared = new CopyOnWriteArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * Unlike the Umeng SDK, which passes the request to the platform's app and calls back later,
     * this only appends to shared and, given a listener, answers before returning; any non-null,
     * non-Throwable nextResult gives onResult.
     */
    public void share() {
        shared.add(this);
        if (listener == null) {
            return;
        }
        Object result = UMShareAPI.nextResult;
        if (result instanceof Throwable) {
            listener.onError(platform, (Throwable) result);
        } else if (result != null) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }
}
