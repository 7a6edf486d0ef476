package com.pelvania.beat.presentation.module.core;

import android.net.Uri;

/**
 * Appends query parameters to a base URL; toString returns the resulting URL.
 */
public final class UrlBuilder {

    private final Uri.Builder builder;

    public UrlBuilder(String url) {
        this.builder = Uri.parse(url).buildUpon();
    }

    public UrlBuilder addParam(String name, String value) {
        builder.appendQueryParameter(name, value);
        return this;
    }

    @Override
    public String toString() {
        return builder.build().toString();
    }
}
