package com.pelvania.beat.media;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;

import java.io.InputStream;

/**
 * The loader that fetches the video files of the feed lists over HTTP, for Glide's using(..).
 */
public final class VideoListGlideModule {

    private static final ModelLoader<GlideUrl, InputStream> MODEL_LOADER = new HttpUrlGlideUrlLoader();

    private VideoListGlideModule() {
    }

    public static ModelLoader<GlideUrl, InputStream> getModelLoader() {
        return MODEL_LOADER;
    }
}
