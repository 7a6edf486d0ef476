package com.pelvania.beat.media;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * The loader that fetches the video files of the feed lists over HTTP, for Glide's using(..). As the
 * GlideModule the manifest names, it keeps Glide's disk cache in the external cache folder, the one
 * the settings screen measures.
 */
public final class VideoListGlideModule implements GlideModule {

    private static final ModelLoader<GlideUrl, InputStream> MODEL_LOADER = new HttpUrlGlideUrlLoader();

    public VideoListGlideModule() {
    }

    public static ModelLoader<GlideUrl, InputStream> getModelLoader() {
        return MODEL_LOADER;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
