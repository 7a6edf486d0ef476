/*
 * Holds a saved feed draft: a numeric id, the feed id, two video paths, a thumbnail path and a
 * theme id. It is Parcelable so a draft can be handed between Android components. writeToParcel
 * and the Parcel constructor handle the six fields in the same order.
 */
package com.pelvania.beat.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeedDraftModel implements Parcelable {
    /**
     * This is a boxed Long so the id can be null, which is why it goes through writeValue and
     * readValue rather than writeLong.
     */
    private Long id;
    private String feedId;
    private String videoPath;
    private String originVideoPath;
    private String videoThumbnailPath;
    private String themeId;

    public FeedDraftModel() {

    }

    protected FeedDraftModel(Parcel in) {
        // readValue returns whatever type writeValue stored at this position, so the cast holds
        // only while writeToParcel writes a Long or null first.
        id = (Long) in.readValue(Long.class.getClassLoader());
        feedId = in.readString();
        videoPath = in.readString();
        originVideoPath = in.readString();
        videoThumbnailPath = in.readString();
        themeId = in.readString();
    }

    public static final Creator<FeedDraftModel> CREATOR = new Creator<FeedDraftModel>() {
        @Override
        public FeedDraftModel createFromParcel(Parcel in) {
            return new FeedDraftModel(in);
        }

        @Override
        public FeedDraftModel[] newArray(int size) {
            return new FeedDraftModel[size];
        }
    };

    public String getFeedId() {
        return feedId;
    }

    public Long getId() {
        return id;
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

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setId(Long id) {
        this.id = id;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string fields after this may be null, and writeString and readString carry a null
        // back unchanged.
        dest.writeValue(id);
        dest.writeString(feedId);
        dest.writeString(videoPath);
        dest.writeString(originVideoPath);
        dest.writeString(videoThumbnailPath);
        dest.writeString(themeId);
    }
}
