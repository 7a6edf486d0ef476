package com.pelvania.beat.presentation.module.func.picker;

import java.util.EnumSet;
import java.util.Set;

/**
 * Image types the picker can offer. Enum constants are Serializable, so SelectionSpec can write
 * them into a Parcel with writeList.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
