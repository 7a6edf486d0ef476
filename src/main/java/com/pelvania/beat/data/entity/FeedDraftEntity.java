/*
 * Holds a locally saved, unpublished video feed: the source and processed video paths, its
 * thumbnail path, the theme and feed ids, and a numeric _id key.
 */
package com.pelvania.beat.data.entity;

import java.io.File;

public final class FeedDraftEntity {

    /**
     * Boxed, so it stays null until an id is assigned.
     */
    private Long _id;

    private String feedId;
    private String originVideoPath;
    private String videoPath;
    private String themeId;
    private String videoThumbnailPath;

    public String getFeedId() {
        return feedId;
    }

    public Long getId() {
        return _id;
    }

    public String getOriginVideoPath() {
        return originVideoPath;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    /**
     * Checks only videoPath on disk; originVideoPath and the thumbnail are not checked. A null
     * videoPath makes new File throw NullPointerException.
     */
    public boolean isAvailable() {
        return new File(videoPath).exists();
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setId(Long id) {
        this._id = id;
    }

    public void setOriginVideoPath(String originVideoPath) {
        this.originVideoPath = originVideoPath;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }
}
