/*
 * Mutable data holder for one episode: text fields, counts, a publish time and a nested MediaInfo.
 * Every field has a getter and a setter that store and return values as given, with no validation
 * or copying, so a new object reports nulls and zeros until it is filled in.
 */
package com.pelvania.beat.domain;

public final class Episode {
    private String title;
    private String subtitle;
    private String thumbnail;
    private String videoUrl;
    private int episodeNumber;
    private int viewCount;
    private int likeCount;
    /**
     * Any int is accepted; no range is enforced here.
     */
    private int rating;
    /**
     * A long with no conversion here; it is 0 until setPublishTime is called, and its unit is
     * decided by whoever sets it.
     */
    private long publishTime;
    /**
     * Held by reference: getMedia returns the same MediaInfo that was set, so changes to it show
     * through this episode.
     */
    private MediaInfo media;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setMedia(MediaInfo media) {
        this.media = media;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public int getRating() {
        return rating;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
