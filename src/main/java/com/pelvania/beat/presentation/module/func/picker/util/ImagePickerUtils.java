package com.pelvania.beat.presentation.module.func.picker.util;

import android.content.Intent;
import android.net.Uri;

import com.pelvania.beat.presentation.module.func.picker.ImageSelectActivity;

import java.util.List;

/**
 * Reads the result that ImageSelectActivity hands back to onActivityResult.
 */
public final class ImagePickerUtils {

    private ImagePickerUtils() {
    }

    /**
     * The URIs the user picked, in the order they were picked.
     */
    public static List<Uri> getPickedUris(Intent data) {
        return data.getParcelableArrayListExtra(ImageSelectActivity.EXTRA_SELECTED_URIS);
    }
}
