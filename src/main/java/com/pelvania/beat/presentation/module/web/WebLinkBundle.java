/*
 * Carries a web page's URL and optional title between components as a Parcelable. writeToParcel
 * and the Parcel constructor write and read the two strings in the same order, url then title.
 * Either field may be null: the no-argument constructor leaves both null.
 */
package com.pelvania.beat.presentation.module.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bundle for web pages displayed in WebActivity.
 */

public class WebLinkBundle implements Parcelable{

    private String url;

    private String title;

    public WebLinkBundle() {
    }

    public WebLinkBundle(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * The read order must mirror writeToParcel. Swapping it would put the title into url after
     * unparceling.
     */
    protected WebLinkBundle(Parcel in) {
        url = in.readString();
        title = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so it must stay public,
     * static and final.
     */
    public static final Creator<WebLinkBundle> CREATOR = new Creator<WebLinkBundle>() {
        @Override
        public WebLinkBundle createFromParcel(Parcel in) {
            return new WebLinkBundle(in);
        }

        @Override
        public WebLinkBundle[] newArray(int size) {
            return new WebLinkBundle[size];
        }
    };
}
