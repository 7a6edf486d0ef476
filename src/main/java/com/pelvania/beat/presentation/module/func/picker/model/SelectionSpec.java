/*
 * Holds picker settings (mime types, image engine, layout, size bounds and a compression flag) and
 * passes them between components as a Parcelable. Fields are written and read back in one fixed
 * order. The engine goes in as a nested Parcelable, and the mime types go in as a list that is
 * rebuilt into an EnumSet.
 */
package com.pelvania.beat.presentation.module.func.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvania.beat.presentation.module.func.picker.MimeType;
import com.pelvania.beat.presentation.module.func.picker.util.ParcelUtils;
import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class SelectionSpec implements Parcelable {

    private Set<MimeType> mimeTypes;
    private LoadEngine imageEngine;
    private int sortMode;
    private int spanCount;
    private long minSize;
    private long maxSize;
    private boolean enableCompress;

    /**
     * These defaults give the default layout (sort mode 0, one column), no lower size bound and
     * Long.MAX_VALUE as the upper bound; mimeTypes and imageEngine stay null until set.
     */
    public SelectionSpec() {
        sortMode = 0;
        spanCount = 1;
        minSize = 0;
        maxSize = Long.MAX_VALUE;
        enableCompress = false;
    }

    SelectionSpec(Parcel in) {
        sortMode = in.readInt();
        spanCount = in.readInt();
        minSize = in.readLong();
        maxSize = in.readLong();
        enableCompress = ParcelUtils.readBoolean(in);
        // readParcelable uses the class name written by writeParcelable to find the concrete
        // engine's CREATOR, such as GlideEngine.CREATOR.
        imageEngine = in.readParcelable(LoadEngine.class.getClassLoader());
        List<MimeType> types = new ArrayList<>();
        in.readList(types, MimeType.class.getClassLoader());
        // EnumSet.copyOf on a plain list throws IllegalArgumentException when the list is empty,
        // so a spec needs at least one mime type to survive a round trip.
        this.mimeTypes = EnumSet.copyOf(types);
    }

    public void setImageEngine(LoadEngine engine) {
        this.imageEngine = engine;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    public void setEnableCompress(boolean enableCompress) {
        this.enableCompress = enableCompress;
    }

    public boolean isEnableCompress() {
        return enableCompress;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public long getMinSize() {
        return minSize;
    }

    public LoadEngine getImageEngine() {
        return imageEngine;
    }

    public boolean isDefaultLayout() {
        // True only while both layout values are still at their constructor defaults.
        return sortMode == 0
                && spanCount == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field by field.
        dest.writeInt(sortMode);
        dest.writeInt(spanCount);
        dest.writeLong(minSize);
        dest.writeLong(maxSize);
        ParcelUtils.writeBoolean(dest, enableCompress);
        dest.writeParcelable(imageEngine, 0);
        // Copies the set into an ArrayList because writeList takes a List; mimeTypes must have
        // been set first, since a null set cannot be copied.
        dest.writeList(new ArrayList<>(mimeTypes));
    }

    public static final Creator<SelectionSpec> CREATOR = new Creator<SelectionSpec>() {
        @Override
        public SelectionSpec createFromParcel(Parcel source) {
            return new SelectionSpec(source);
        }

        @Override
        public SelectionSpec[] newArray(int size) {
            return new SelectionSpec[size];
        }
    };
}
