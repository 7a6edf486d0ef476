/*
 * Describes one theme a feed can use: its id, icon, title, pattern and attribute text, the URL to
 * download it from, a local PCM path, and whether the download is present. Gson fills most fields.
 * The id can also be given through the constructor, and setDownload updates the download flag.
 */
package com.pelvania.beat.data.entity;

import com.google.gson.annotations.SerializedName;

public final class FeedThemeEntity {

    @SerializedName("id")
    private String id;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("pattern")
    private String pattern;

    @SerializedName("attribute")
    private String attribute;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    @SerializedName("pcmPath")
    private String pcmPath;

    /**
     * Read through isDownload and written through setDownload, whose names differ from the field;
     * a missing key parses as false.
     */
    @SerializedName("isDownload")
    private boolean isDownload;

    /**
     * Sets only the id, and every other field starts as null or false until it is set.
     */
    public FeedThemeEntity(String id) {
        this.id = id;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getPattern() {
        return pattern;
    }

    public String getPcmPath() {
        return pcmPath;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setDownload(boolean downloaded) {
        isDownload = downloaded;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setPcmPath(String pcmPath) {
        this.pcmPath = pcmPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
