/*
 * Carries one published feed item for display: its media URLs, title, like and comment counts,
 * publish time, privacy and like flags, theme, publish status and the owning account. It is
 * Parcelable, and writeToParcel and the Parcel constructor handle the thirteen fields in the same
 * order. The owner is handed to AccountModel's own parceling. The int flags are stored as given
 * and only interpreted by isLike and isSecret.
 */
package com.pelvania.beat.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeedModel implements Parcelable {
    private String feedId;
    private String videoUrl;
    private String originVideoUrl;
    private String thumbnailUrl;
    private String title;
    private int likeTotal;
    private int commentTotal;
    /**
     * This is a primitive long, so an unset time parcels as 0 rather than null, unlike the boxed
     * Long times in CommentModel and MessageModel.
     */
    private long publishTime;
    /**
     * This and isLike are int flags rather than booleans, and only the value 1 counts as true in
     * the boolean accessors.
     */
    private int isSecret;
    private int isLike;
    private String themeId;
    private int publishStatus;
    private AccountModel accountModel;

    public FeedModel() {

    }

    protected FeedModel(Parcel in) {
        feedId = in.readString();
        videoUrl = in.readString();
        originVideoUrl = in.readString();
        thumbnailUrl = in.readString();
        title = in.readString();
        likeTotal = in.readInt();
        commentTotal = in.readInt();
        // This must stay readLong to match writeLong. Reading it as an int would consume only four
        // of its eight bytes and misalign every field read after it.
        publishTime = in.readLong();
        isSecret = in.readInt();
        isLike = in.readInt();
        themeId = in.readString();
        publishStatus = in.readInt();
        // The AccountModel class loader is passed so its CREATOR can be resolved, and an owner
        // written as null comes back as null.
        accountModel = in.readParcelable(AccountModel.class.getClassLoader());
    }

    public static final Creator<FeedModel> CREATOR = new Creator<FeedModel>() {
        @Override
        public FeedModel createFromParcel(Parcel in) {
            return new FeedModel(in);
        }

        @Override
        public FeedModel[] newArray(int size) {
            return new FeedModel[size];
        }
    };

    public AccountModel getAccountModel() {
        return accountModel;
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

    public String getOriginVideoUrl() {
        return originVideoUrl;
    }

    public int getPublishStatus() {
        return publishStatus;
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
     * Returns true only for exactly 1: a stored 0 gives false, and so would an unexpected 2 or -1.
     */
    public boolean isLike() {
        return isLike == 1;
    }

    public boolean isSecret() {
        return isSecret == 1;
    }

    public void setAccountModel(AccountModel accountModel) {
        this.accountModel = accountModel;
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

    public void setOriginVideoUrl(String originVideoUrl) {
        this.originVideoUrl = originVideoUrl;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedId);
        dest.writeString(videoUrl);
        dest.writeString(originVideoUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(title);
        dest.writeInt(likeTotal);
        dest.writeInt(commentTotal);
        dest.writeLong(publishTime);
        dest.writeInt(isSecret);
        dest.writeInt(isLike);
        dest.writeString(themeId);
        dest.writeInt(publishStatus);
        // The account is written last to mirror the read order, and the flags are forwarded to the
        // nested account's writeToParcel.
        dest.writeParcelable(accountModel, flags);
    }
}
