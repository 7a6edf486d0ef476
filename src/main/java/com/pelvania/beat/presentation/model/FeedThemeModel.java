/*
 * Describes a theme a feed can use: id, title, icon URL, attribute and pattern strings, a PCM file
 * path, a downloaded flag and a download URL. The eight fields are parceled in one fixed order
 * shared by writeToParcel and the Parcel constructor, so instances can move between Android
 * components.
 */
package com.pelvania.beat.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeedThemeModel implements Parcelable {
    private String id;
    private String title;
    private String iconUrl;
    private String attribute;
    private String pattern;
    private String pcmPath;
    /**
     * This flag crosses the parcel as a single byte, written as 1 for true and 0 for false.
     */
    private boolean isDownload;
    private String downloadUrl;

    public FeedThemeModel() {

    }

    /**
     * Reads in the write order. The isDownload byte sits between pcmPath and downloadUrl, so
     * moving it on only one side would misread both neighbouring values.
     */
    protected FeedThemeModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        iconUrl = in.readString();
        attribute = in.readString();
        pattern = in.readString();
        pcmPath = in.readString();
        // Comparing against 0 means a byte of 1, or any other non-zero byte, decodes as true.
        isDownload = in.readByte() != 0;
        downloadUrl = in.readString();
    }

    public static final Creator<FeedThemeModel> CREATOR = new Creator<FeedThemeModel>() {
        @Override
        public FeedThemeModel createFromParcel(Parcel in) {
            return new FeedThemeModel(in);
        }

        @Override
        public FeedThemeModel[] newArray(int size) {
            return new FeedThemeModel[size];
        }
    };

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

    /**
     * The setter name drops the "is" prefix, but it writes the same flag that isDownload()
     * returns.
     */
    public void setDownload(boolean download) {
        isDownload = download;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(attribute);
        dest.writeString(pattern);
        dest.writeString(pcmPath);
        dest.writeByte((byte) (isDownload ? 1 : 0));
        dest.writeString(downloadUrl);
    }
}
