/*
 * Holds one notification message as parsed by Gson and passed between Android components as a
 * Parcelable. It carries the message's title, link and thumbnail, the sending account, read state,
 * time, type and open type, and the feed and comments it points at. The nested account travels
 * inside the parcel as its own Parcelable.
 */
package com.pelvania.beat.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class MessageEntity implements Parcelable {

    @SerializedName("notifyId")
    private String messageId;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String content;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("link")
    private String link;

    @SerializedName("account")
    private AccountEntity accountEntity;

    /**
     * Kept as the raw int from JSON, and no boolean accessor is provided.
     */
    @SerializedName("isRead")
    private int isRead;

    /**
     * A boxed Long that may be null, which is why the parcel code uses writeValue and readValue
     * instead of writeLong, since writeLong could not hold null.
     */
    @SerializedName("createTime")
    private Long createTime;

    @SerializedName("type")
    private int type;

    @SerializedName("feedId")
    private String feedId;

    @SerializedName("openType")
    private int openType;

    @SerializedName("commentId")
    private String commentId;

    @SerializedName("rootCommentId")
    private String rootCommentId;

    @SerializedName("commentTotal")
    private int commentTotal;

    /**
     * Android rebuilds instances through this field, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    /**
     * No-argument constructor for Gson; fields start at 0 or null.
     */
    public MessageEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so moving one call on either side would
     * make every later read take another field's bytes.
     */
    protected MessageEntity(Parcel in) {
        messageId = in.readString();
        title = in.readString();
        content = in.readString();
        thumbnailUrl = in.readString();
        link = in.readString();
        // Needs AccountEntity's class loader to find its CREATOR; a null account written by
        // writeParcelable reads back as null.
        accountEntity = in.readParcelable(AccountEntity.class.getClassLoader());
        isRead = in.readInt();
        // readValue returns Object, so the cast restores the Long, and a written null comes back
        // as null.
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        type = in.readInt();
        feedId = in.readString();
        openType = in.readInt();
        commentId = in.readString();
        rootCommentId = in.readString();
        commentTotal = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AccountEntity getAccountEntity() {
        return accountEntity;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getLink() {
        return link;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getOpenType() {
        return openType;
    }

    public String getRootCommentId() {
        return rootCommentId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAccountEntity(AccountEntity accountEntity) {
        this.accountEntity = accountEntity;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setRootCommentId(String rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * flags is passed on to the nested account so that it writes under the same conditions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(thumbnailUrl);
        dest.writeString(link);
        dest.writeParcelable(accountEntity, flags);
        dest.writeInt(isRead);
        // writeValue records a type tag before the value, which lets readValue return either null
        // or a Long.
        dest.writeValue(createTime);
        dest.writeInt(type);
        dest.writeString(feedId);
        dest.writeInt(openType);
        dest.writeString(commentId);
        dest.writeString(rootCommentId);
        dest.writeInt(commentTotal);
    }
}
