/*
 * Loads picker thumbnails with Glide and carries its two fallback drawable ids through a Parcel,
 * so the engine can travel inside a parceled selection spec. Each load first checks that a Glide
 * instance exists, then center-crops into the target view with no fade animation. Real image paths
 * fall back to the error drawable, while empty slots show only the camera drawable. A zero id
 * given to the constructor means the built-in default drawable is used.
 */
package com.pelvania.beat.presentation.module.func.picker.engine;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvania.beat.R;

import javax.inject.Inject;

public class GlideEngine implements LoadEngine {

    /**
     * Drawable shown while a real image path loads and when that load fails.
     */
    private int errorResId;
    /**
     * Drawable used for every stage of loadDefaultImage.
     */
    private int cameraResId;

    @Inject
    public GlideEngine() {
        // Zero for both ids selects the built-in drawables.
        this(0, 0);
    }

    public GlideEngine(int cameraResId, int errorResId) {
        if (errorResId == 0) {
            this.errorResId = R.drawable.image_not_exist;
        } else {
            this.errorResId = errorResId;
        }

        if (cameraResId == 0) {
            this.cameraResId = R.drawable.ic_camera;
        } else {
            this.cameraResId = cameraResId;
        }
    }

    /**
     * Reads errorResId, then cameraResId, the same order writeToParcel writes them; swapping
     * either side would swap the two drawables.
     */
    protected GlideEngine(Parcel in) {
        errorResId = in.readInt();
        cameraResId = in.readInt();
    }

    public static final Creator<GlideEngine> CREATOR = new Creator<GlideEngine>() {
        @Override
        public GlideEngine createFromParcel(Parcel in) {
            return new GlideEngine(in);
        }

        @Override
        public GlideEngine[] newArray(int size) {
            return new GlideEngine[size];
        }
    };

    /**
     * Throws ExceptionInInitializerError when Glide.get yields null, so the load chains below
     * never run without an instance.
     */
    private void ensureGlideReady(Context context) {
        Glide glide = Glide.get(context);
        if (glide == null) {
            throw new ExceptionInInitializerError("initialize error,image load engine can not be null");
        }
    }

    @Override
    public void prepareGrid(GridView grid) {
        // no grid setup needed
    }

    @Override
    public void loadDefaultImage(ImageView target) {
        ensureGlideReady(target.getContext());
        // The camera id is used as load, error and placeholder, so the view shows the camera
        // drawable whatever happens.
        Glide.with(target.getContext())
                .load(cameraResId)
                .centerCrop()
                .error(cameraResId)
                .placeholder(cameraResId)
                .dontAnimate()
                .into(target);
    }

    @Override
    public void loadImage(String path, ImageView target) {
        ensureGlideReady(target.getContext());
        Glide.with(target.getContext())
                .load(path)
                .centerCrop()
                .error(errorResId)
                .placeholder(errorResId)
                .dontAnimate()
                .into(target);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorResId);
        dest.writeInt(cameraResId);
    }
}
