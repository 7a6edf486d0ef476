/*
 * Wraps one MediaStore image row by its id. It is built from a cursor and turned back into a
 * content Uri for loading and selection. An id of -1 marks an entry with no image, and only the id
 * crosses a Parcel.
 */
package com.pelvania.beat.presentation.module.func.picker.model;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

public class Picture implements Parcelable {

    private final long mediaId;
    private String displayName;

    Picture(long mediaId, String uri) {
        this.mediaId = mediaId;
        this.displayName = uri;
    }

    Picture(Parcel in) {
        // Only mediaId is read, matching writeToParcel; displayName stays null after unparceling.
        mediaId = in.readLong();
    }

    public static Picture fromCursor(Cursor cursor) {
        return new Picture(
                cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME))
        );
    }

    public Uri toUri() {
        // Appends the id to the external images Uri; for example, id 42 gives that Uri followed by
        // /42.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
    }

    public boolean isInvalid() {
        // The grid item treats -1 as its camera slot.
        return mediaId == -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Nullable
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

}
