package com.pelvania.beat.presentation.module.func.picker.engine;

import android.os.Parcelable;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Extends Parcelable so an engine can be written inside a SelectionSpec parcel and rebuilt on the
 * other side.
 */
public interface LoadEngine extends Parcelable {

    /**
     * called when GridView prepare
     *
     * @param grid the grid view
     */
    void prepareGrid(GridView grid);

    /**
     * called to show the default picture for an item without an image
     *
     * @param target the image view
     */
    void loadDefaultImage(ImageView target);

    /**
     * called when grid view prepare to load thumbnail picture
     *
     * @param imageUri the image uri
     * @param target   the image view
     */
    void loadImage(String imageUri, ImageView target);
}
