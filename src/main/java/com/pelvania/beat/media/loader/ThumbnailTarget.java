package com.pelvania.beat.media.loader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Glide target for a video download. The progress bar shows while the file loads; the finished
 * file goes to the controller.
 */
public final class ThumbnailTarget extends SimpleTarget<File> {

    private final VideoController controller;
    private final ProgressBar progressBar;
    private String url;

    public ThumbnailTarget(VideoController controller, ProgressBar progressBar) {
        this.controller = controller;
        this.progressBar = progressBar;
    }

    /**
     * The address of the video this target is about to receive.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        progressBar.setVisibility(View.GONE);
        controller.onVideoFileReady(resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        progressBar.setVisibility(View.GONE);
    }
}
