/*
 * Holds the values Gson reads from an upload-token response: the token string, a thumbnail id, a
 * prefix and a fop string, each exposed unchanged through a getter and a setter.
 */
package com.pelvania.beat.data.entity;

import com.google.gson.annotations.SerializedName;

public final class UpLoadTokenEntity {

    /**
     * All four fields are strings and stay null when their key is missing.
     */
    @SerializedName("upToken")
    private String upToken;

    @SerializedName("thumbnailId")
    private String thumbnailId;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("fop")
    private String fop;

    public String getFop() {
        return fop;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public String getUpToken() {
        return upToken;
    }

    public void setFop(String fop) {
        this.fop = fop;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public void setUpToken(String upToken) {
        this.upToken = upToken;
    }
}
