package com.pelvania.beat.presentation.module.func.clipper;

import android.content.Intent;

/**
 * Reads the result that ClipActivity hands back to onActivityResult.
 */
public final class ImageClipperUtils {

    private ImageClipperUtils() {
    }

    /**
     * Path of the clipped JPEG file.
     */
    public static String getClippedPath(Intent data) {
        return data.getStringExtra(ClipActivity.EXTRA_CLIPPED_PATH);
    }
}
