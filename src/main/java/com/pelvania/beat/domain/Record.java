/*
 * Mutable data holder for one record with an id, name, content, image and link URLs and a remark;
 * each accessor stores or returns its field unchanged.
 */
package com.pelvania.beat.domain;

public final class Record {
    /**
     * A boxed Long, so it is null until setRecordId is called; unboxing it into a long before then
     * throws NullPointerException.
     */
    private Long recordId;
    private String name;
    private String content;
    private String imageUrl;
    private String linkUrl;
    private String remark;

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
