package com.pelvania.beat.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app version filled by Gson from the update check. Each field's name matches its JSON key.
 */
public final class VersionEntity {

    @SerializedName("versionCode")
    private int versionCode;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("description")
    private String description;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    /**
     * The size as display text, not a number of bytes.
     */
    @SerializedName("apkFileSize")
    private String apkFileSize;

    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getApkFileSize() {
        return apkFileSize;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
