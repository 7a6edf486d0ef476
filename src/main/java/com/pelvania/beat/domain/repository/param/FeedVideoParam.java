/*
 * Key-value holder for a local draft video: each field has a setter that stores text in the shared
 * OptionalParam and returns this, and a getter that reads it back as a String.
 */
package com.pelvania.beat.domain.repository.param;

public class FeedVideoParam extends BaseParam {
    public FeedVideoParam () {
    }

    public FeedVideoParam setFeedId(String pFeedId) {
        put("feedId", pFeedId);
        return this;
    }

    /**
     * Each getter returns the text "null" when its key was never set, since String.valueOf renders
     * a missing entry that way.
     */
    public String getFeedId() {
        return String.valueOf(getParams().get("feedId"));
    }

    public FeedVideoParam setFeedThemeId(String pFeedThemeId) {
        put("feedThemeId", pFeedThemeId);
        return this;
    }

    public String getFeedThemeId() {
        return String.valueOf(getParams().get("feedThemeId"));
    }

    /**
     * Passing null to any setter throws NullPointerException from OptionalParam.put, so give a
     * path string.
     */
    public FeedVideoParam setFeedVideoFile(String pFeedVideoFile) {
        put("feedVideoFile", pFeedVideoFile);
        return this;
    }

    public String getFeedVideoFile() {
        return String.valueOf(getParams().get("feedVideoFile"));
    }

    public FeedVideoParam setFeedOriginVideoFile(String pFeedOriginVideoFile) {
        put("feedOriginVideoFile", pFeedOriginVideoFile);
        return this;
    }

    public String getFeedOriginVideoFile() {
        return String.valueOf(getParams().get("feedOriginVideoFile"));
    }

    public FeedVideoParam setThumbnailPath(String pThumbnailPath) {
        put("thumbnailPath", pThumbnailPath);
        return this;
    }

    public String getThumbnailPath() {
        return String.valueOf(getParams().get("thumbnailPath"));
    }
}
