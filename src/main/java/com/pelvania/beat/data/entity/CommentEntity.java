/*
 * Holds one comment as parsed by Gson, with JSON keys mapped onto differently named fields, such
 * as commentId to id and createTime to date. Comments nest: each may carry a list of child
 * comments of the same type. Both the author and the account being replied to are full account
 * entities.
 */
package com.pelvania.beat.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommentEntity {

    @SerializedName("commentId")
    private String id;

    @SerializedName("account")
    private AccountEntity accountEntity;

    @SerializedName("respondAccount")
    private AccountEntity respondAccountEntity;

    @SerializedName("content")
    private String content;

    /**
     * Stored as a boxed Long, so a missing createTime stays null rather than 0, and callers who
     * unbox it must check for null first.
     */
    @SerializedName("createTime")
    private Long date;

    /**
     * Null when the JSON has no childComment key.
     */
    @SerializedName("childComment")
    private List<CommentEntity> childCommentEntities;

    public AccountEntity getAccountEntity() {
        return accountEntity;
    }

    public List<CommentEntity> getChildCommentEntities() {
        return childCommentEntities;
    }

    public String getContent() {
        return content;
    }

    public Long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public AccountEntity getRespondAccountEntity() {
        return respondAccountEntity;
    }

    public void setAccountEntity(AccountEntity accountEntity) {
        this.accountEntity = accountEntity;
    }

    public void setChildCommentEntities(List<CommentEntity> childCommentEntities) {
        this.childCommentEntities = childCommentEntities;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRespondAccountEntity(AccountEntity respondAccountEntity) {
        this.respondAccountEntity = respondAccountEntity;
    }
}
