package com.pelvania.beat.presentation.module.func.picker.util;

import android.os.Parcel;

/**
 * Parcel has no boolean field writer before API 29, so a boolean travels as an int, 1 for true.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    public static void writeBoolean(Parcel dest, boolean value) {
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() != 0;
    }
}
