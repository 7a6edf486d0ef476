// Small replacement of the toolkit's storage helper: the app's download folder.
package com.pelvania.toolkit.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtil {

    private StorageUtil() {
    }

    /** The app's external Downloads folder, or a "download" folder in internal storage when external storage is unavailable; created if missing. */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
