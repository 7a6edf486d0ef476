/*
 * Gson-mapped share payload for one platform. The annotated fields use the JSON keys title, desc,
 * link, imgUrl, type and dataUrl, and chained setters let subclasses and ShareDataSet fill them.
 * copy and clone both make a shallow Object.clone copy, which keeps the runtime subclass, so a
 * copied FeedShareData still computes its own link.
 */
package com.pelvania.beat.presentation.module.feed.share;

import com.google.gson.annotations.SerializedName;

/**
 * shareMode starts at 0 and type at "link"; link and dataUrl have no setter in this class.
 */
class ShareData implements Cloneable {
    // 分享模式
    private int shareMode = 0;

    @SerializedName("title")
    private String title;
    // 说明
    @SerializedName("desc")
    private String description;
    // 链接
    @SerializedName("link")
    private String link;
    // 图像url
    @SerializedName("imgUrl")
    private String imageUrl;
    // 分享类型
    @SerializedName("type")
    private String type = "link";
    // 分享内容数据
    @SerializedName("dataUrl")
    private String dataUrl;

    int getShareMode() {
        return shareMode;
    }

    /**
     * Returns this so callers can chain, as ShareDataSet does with copy().setShareMode(n).
     */
    ShareData setShareMode(int shareMode) {
        this.shareMode = shareMode;
        return this;
    }

    public ShareData setTitle(String title) {
        this.title = title;
        return this;
    }

    ShareData setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getTitle() {
        return title;
    }

    ShareData setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    String getDescription() {
        return description;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Returns the stored link field, which nothing in this class sets; FeedShareData overrides it
     * to build the URL from the share mode.
     */
    public String getLink() {
        return link;
    }

    String getImageUrl() {
        return imageUrl;
    }

    public ShareData copy() {
        ShareData parent = null;
        try {
            // Because the class implements Cloneable this cast succeeds; the catch would only
            // print the trace and return null.
            parent = (ShareData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return parent;
    }

    @Override
    public String toString() {
        return "ShareModeData{" +
                "shareMode=" + shareMode +
                ", title='" + title + '\'' +
                ", desc='" + description + '\'' +
                ", link='" + link + '\'' +
                ", imgUrl='" + imageUrl + '\'' +
                ", type='" + type + '\'' +
                ", dataUrl='" + dataUrl + '\'' +
                '}';
    }
}
