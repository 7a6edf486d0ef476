/*
 * Per-platform share content with a fallback. The six platform fields are read by their Gson keys.
 * Any that is null is replaced by a fresh copy of a FeedShareData built from the feed, tagged with
 * the mode that FeedShareData.getLink maps to a platform.
 */
package com.pelvania.beat.presentation.module.feed.share;

import com.google.gson.annotations.SerializedName;
import com.pelvania.beat.presentation.model.FeedModel;

public class ShareDataSet {

    private ShareData feedShare;

    @SerializedName("qq")
    private ShareData qq;
    @SerializedName("wxsession")
    private ShareData wxSession;
    @SerializedName("wxtimeline")
    private ShareData wxTimeline;
    @SerializedName("sina")
    private ShareData sina;
    @SerializedName("qzone")
    private ShareData qzone;
    @SerializedName("reword")
    private ShareData reword;

    public ShareDataSet(FeedModel feedModel) {
        setFeedShare(new FeedShareData(feedModel));
    }

    private void setFeedShare(ShareData feedShare) {
        this.feedShare = feedShare;
    }


    ShareData getQq() {
        // Each fallback call returns a new copy, so setting its mode never changes feedShare. A
        // non-null platform field is returned as is, with whatever mode it holds.
        return qq != null ? qq : feedShare.copy().setShareMode(1);
    }


    ShareData getWxSession() {
        return wxSession != null ? wxSession : feedShare.copy().setShareMode(2);

    }


    ShareData getWxTimeline() {
        return wxTimeline != null ? wxTimeline : feedShare.copy().setShareMode(3);
    }


    ShareData getSina() {
        return sina != null ? sina : feedShare.copy().setShareMode(4);
    }


    ShareData getQzone() {
        return qzone != null ? qzone : feedShare.copy().setShareMode(5);
    }


    ShareData getReword() {
        return reword != null ? reword : feedShare.copy().setShareMode(6);
    }

}
