/*
 * Mutable holder with one getter and setter per field and no checks; until set, versionCode reads
 * 0, forceUpdate false and each String null.
 */
package com.pelvania.beat.presentation.model;

/**
 * An app release offered for update. Plain holder, filled by VersionModelMapper.
 */
public class VersionModel {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String description;
    /**
     * Kept as the text it was given; nothing here parses it into a number.
     */
    private String apkFileSize;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApkFileSize() {
        return apkFileSize;
    }

    public void setApkFileSize(String apkFileSize) {
        this.apkFileSize = apkFileSize;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
