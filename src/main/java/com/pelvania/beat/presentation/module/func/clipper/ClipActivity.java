/*
 * Runs its whole job inside initViews and finishes at once: it reads the image URI and ratio from
 * the intent, decodes a downsampled bitmap, cuts the centred rectangle, writes it to a cache file
 * and sets the result. decode reads the stream twice, first for the bounds only and then for the
 * pixels, so the URI must be openable more than once.
 */
package com.pelvania.beat.presentation.module.func.clipper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.pelvania.beat.presentation.module.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Clips the image at EXTRA_IMAGE_URI to EXTRA_ASPECT_RATIO (width / height) around its centre,
 * writes it as a JPEG into the cache dir and returns that path under EXTRA_CLIPPED_PATH. An
 * unreadable image ends with RESULT_CANCELED.
 */
public final class ClipActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URI = "extra_image_uri";
    public static final String EXTRA_ASPECT_RATIO = "extra_aspect_ratio";
    public static final String EXTRA_CLIPPED_PATH = "extra_clipped_path";

    /** Longest side of the decoded image; larger images are subsampled to stay below it. */
    private static final int MAX_SIDE = 2048;

    @Override
    protected void initViews() {
        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        // A missing ratio falls back to 1, a square clip.
        float ratio = getIntent().getFloatExtra(EXTRA_ASPECT_RATIO, 1f);
        try {
            // A null bitmap means BitmapFactory could not decode the data; an IOException from
            // opening, closing or writing also ends as a cancel below.
            Bitmap source = decode(uri);
            if (source == null) {
                setResult(RESULT_CANCELED);
            } else {
                File file = save(clip(source, ratio));
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CLIPPED_PATH, file.getAbsolutePath()));
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        // Runs on every path, after the result is set, so the activity never stays open.
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            // That stream is consumed by the bounds pass, so the pixel pass opens a fresh one.
            in.close();
        }
        int sampleSize = 1;
        // Doubles until the longest side divided by it fits; e.g. 5000x3000 gives 5000, 2500, then
        // 1250 at sampleSize 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The decoded bitmap is about 1/sampleSize of each source side.
        options.inSampleSize = sampleSize;
        in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * The largest centred rectangle of the given ratio, e.g. 1000x1000 at 16/9 keeps 1000x562.
     */
    private static Bitmap clip(Bitmap source, float ratio) {
        int width = source.getWidth();
        int height = source.getHeight();
        // A source wider than the ratio allows loses width, otherwise height; e.g. 4000x3000 at
        // ratio 1 gives width 3000.
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        // Halving the leftover centres the cut; for 4000x3000 at ratio 1 the x offset is 500, and
        // an odd leftover pixel falls on the right or bottom.
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
    }

    private File save(Bitmap bitmap) throws IOException {
        // The timestamp gives each call its own file name.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }
}
