/*
 * Carries one notification message: id, title, content, thumbnail, link, sender account, read
 * flag, creation time, type, linked feed and comment ids, an open type and a comment total. It is
 * Parcelable, and writeToParcel and the Parcel constructor move the fourteen fields in the same
 * order. The account is handed to AccountModel's parceling. The ints type, openType and isRead are
 * stored exactly as given, and nothing here interprets them.
 */
package com.pelvania.beat.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageModel implements Parcelable {
    private String messageId;
    private String title;
    private String content;
    private String thumbnailUrl;
    private String link;
    private AccountModel account;
    /**
     * This is a plain int with no boolean accessor here, unlike the isLike and isSecret checks in
     * FeedModel.
     */
    private int isRead;
    /**
     * This is a boxed Long so the time can be null, and it crosses the parcel via writeValue and
     * readValue, which keep that null.
     */
    private Long createTime;
    private int type;
    private String feedId;
    private int openType;
    private String commentId;
    private String rootCommentId;
    private int commentTotal;

    public MessageModel() {

    }

    /**
     * Reads the fields in writeToParcel's order. Ints and strings alternate, so dropping or
     * reordering one read would make a later readInt consume part of a string and corrupt
     * everything after it.
     */
    protected MessageModel(Parcel in) {
        messageId = in.readString();
        title = in.readString();
        content = in.readString();
        thumbnailUrl = in.readString();
        link = in.readString();
        // A null account comes back as null. Otherwise AccountModel's CREATOR rebuilds it, found
        // through that class's loader.
        account = in.readParcelable(AccountModel.class.getClassLoader());
        isRead = in.readInt();
        // The cast relies on writeToParcel having written a Long or null at this exact position.
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        type = in.readInt();
        feedId = in.readString();
        openType = in.readInt();
        commentId = in.readString();
        rootCommentId = in.readString();
        commentTotal = in.readInt();
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };

    public AccountModel getAccount() {
        return account;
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

    public void setAccount(AccountModel account) {
        this.account = account;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(thumbnailUrl);
        dest.writeString(link);
        dest.writeParcelable(account, flags);
        dest.writeInt(isRead);
        dest.writeValue(createTime);
        dest.writeInt(type);
        dest.writeString(feedId);
        dest.writeInt(openType);
        dest.writeString(commentId);
        dest.writeString(rootCommentId);
        // This is the last value written, so any field appended after it must also be read after
        // commentTotal in the constructor.
        dest.writeInt(commentTotal);
    }
}
