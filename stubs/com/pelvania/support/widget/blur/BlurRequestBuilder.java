// Small replacement of the support library's blur request: blurs the image an ImageView shows, in place.
package com.pelvania.support.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class BlurRequestBuilder {

    /** Images are shrunk so that the blur radius on the small copy stays at most this many pixels. */
    private static final int MAX_WORK_RADIUS = 10;

    private final Context context;
    private int radius = 10;

    private BlurRequestBuilder(Context context) {
        this.context = context;
    }

    public static BlurRequestBuilder with(Context context) {
        return new BlurRequestBuilder(context);
    }

    public BlurRequestBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Replaces the view's image by a blurred copy; returns this builder. */
    public BlurRequestBuilder into(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null || radius < 1) {
            return this;
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : view.getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : view.getHeight();
        if (width <= 0 || height <= 0) {
            return this;
        }
        int scale = Math.max(1, (radius + MAX_WORK_RADIUS - 1) / MAX_WORK_RADIUS);
        int w = Math.max(1, width / scale);
        int h = Math.max(1, height / scale);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(0, 0, width, height);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius / scale);
        boxBlur(pixels, w, h, r, true);
        boxBlur(pixels, w, h, r, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
        return this;
    }

    /** One box-blur pass along rows (horizontal) or columns, with edge pixels repeated. */
    private static void boxBlur(int[] pixels, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int[] line = new int[length];
        int window = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            long a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int c = line[Math.min(length - 1, Math.max(0, k))];
                a += c >>> 24; red += (c >> 16) & 0xFF; green += (c >> 8) & 0xFF; blue += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                int out = (int) (a / window) << 24 | (int) (red / window) << 16
                        | (int) (green / window) << 8 | (int) (blue / window);
                pixels[horizontal ? l * w + i : i * w + l] = out;
                int add = line[Math.min(length - 1, i + r + 1)];
                int drop = line[Math.max(0, i - r)];
                a += (add >>> 24) - (drop >>> 24);
                red += ((add >> 16) & 0xFF) - ((drop >> 16) & 0xFF);
                green += ((add >> 8) & 0xFF) - ((drop >> 8) & 0xFF);
                blue += (add & 0xFF) - (drop & 0xFF);
            }
        }
    }
}
