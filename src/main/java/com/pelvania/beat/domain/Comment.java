/*
 * Plain data holder for one comment: author name, text, a replyTo string, creation time as text, a
 * deleted flag and a like count, each read and written through its own getter and setter.
 */
package com.pelvania.beat.domain;

/**
 * comment info
 */
public final class Comment {
    private String authorName;
    private String content;
    private String replyTo;
    private String createdTime;
    /**
     * False until setDeleted(true) is called; the object only records the flag and keeps the
     * content either way.
     */
    private boolean deleted;
    /**
     * Starts at 0; setLikes stores any int, including negatives, with no checks.
     */
    private int likes;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getLikes() {
        return likes;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
