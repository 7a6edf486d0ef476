package com.pelvania.beat.presentation.module.func.clipper;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Builds and starts ClipActivity from a fragment, so the result comes back to the fragment's
 * onActivityResult. Read the result with ImageClipperUtils.getClippedPath.
 */
public final class ImageClipper {
    private final Fragment fragment;
    private Uri imageUri;
    private float aspectRatio = 1f;

    private ImageClipper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImageClipper with(Fragment fragment) {
        return new ImageClipper(fragment);
    }

    public ImageClipper setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    /**
     * Width divided by height of the clipped image, e.g. 16 / 9f.
     */
    public ImageClipper setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public void startForResult(int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ClipActivity.class);
        intent.putExtra(ClipActivity.EXTRA_IMAGE_URI, imageUri);
        intent.putExtra(ClipActivity.EXTRA_ASPECT_RATIO, aspectRatio);
        fragment.startActivityForResult(intent, requestCode);
    }
}
