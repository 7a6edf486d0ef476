/*
 * Holds one published video feed as parsed by Gson: its ids, title, publish time, media URLs, like
 * and comment counters, and the posting account. Flags arrive as ints rather than booleans.
 * isSecret turns its int into a boolean, while isLike is exposed only as the raw int.
 */
package com.pelvania.beat.data.entity;

import com.google.gson.annotations.SerializedName;

public final class FeedEntity {

    @SerializedName("feedId")
    private String feedId;

    @SerializedName("title")
    private String title;

    /**
     * A primitive long, so a missing publishTime parses as 0.
     */
    @SerializedName("publishTime")
    private long publishTime;

    @SerializedName("themeId")
    private String themeId;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * The value 1 means secret; any other value, including 0 from a missing key, means not secret.
     */
    @SerializedName("isSecret")
    private int isSecret;

    @SerializedName("likeTotal")
    private int likeTotal;

    @SerializedName("commentTotal")
    private int commentTotal;

    /**
     * Kept as the raw int from JSON, so callers compare it themselves.
     */
    @SerializedName("isLike")
    private int isLike;

    /**
     * The nested account object, which is null when the key is absent.
     */
    @SerializedName("account")
    private AccountEntity accountEntity;

    public AccountEntity getAccountEntity() {
        return accountEntity;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Only the value 1 counts, so for example 2 returns false, whereas getIsSecret returns the raw
     * number.
     */
    public boolean isSecret() {
        return isSecret == 1;
    }

    public void setAccountEntity(AccountEntity accountEntity) {
        this.accountEntity = accountEntity;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
