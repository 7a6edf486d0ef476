/*
 * Builds file paths for recorded videos and images inside an app-specific external folder, naming
 * each file after the current time to the millisecond.
 */
package com.pelvania.beat.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class RecordPaths {

    /**
     * The pattern joins year, month, day, hour, minute, second and milliseconds with hyphens, so
     * two calls within the same millisecond produce the same name.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");

    public static File getRecorderDir(Context context) {
        File recorderDir = new File(context.getExternalFilesDir("mounted"), "MediaRecorder");
        // A failed mkdirs is only logged and the path is returned anyway, so later writes into it
        // can fail.
        if (!recorderDir.exists() && !recorderDir.mkdirs()) {
            Log.e("TAG", "Directory not created");
        }
        return recorderDir;
    }

    public static String createVideoPath(Context context) {
        String time = dateFormat.format(new Date());
        return getRecorderDir(context).getPath() + File.separator + time + ".mp4";
    }

    public static String createImagePath(Context context) {
        String time = dateFormat.format(new Date());
        return getRecorderDir(context).getPath() + File.separator + time + ".png";
    }
}
