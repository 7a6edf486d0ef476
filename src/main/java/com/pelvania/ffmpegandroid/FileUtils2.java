/*
 * Builds and creates the MediaEffect working directories under the app's external files directory
 * for type "mounted". Each getter creates its directory when absent, only logs a failed mkdirs,
 * and returns the path anyway. The Theme, temp and output directories all sit inside
 * getMediaEffectPath's directory.
 */
package com.pelvania.ffmpegandroid;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class FileUtils2 {

    public static String getMediaEffectPath(final Context context) {
        File rootDir = context.getExternalFilesDir("mounted");
        File tempDir = new File(rootDir, "MediaEffect");
        if (!tempDir.exists()) {
            boolean mkdirs = tempDir.mkdirs();
            if (!mkdirs) {
                Log.e("TAG", "FileUtils.getMediaEffectPath(): Directory not created");
            }
        }
        return tempDir.getPath();
    }

    public static String stripExtension(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            // Cuts at the last index of the character with code 46. A path without that character,
            // a null path or an empty path comes back unchanged.
            int index = filePath.lastIndexOf(46);
            if (index > -1 && index < filePath.length()) {
                return filePath.substring(0, index);
            }
        }
        return filePath;
    }

    public static File getThemePath(Context context) {
        String path = getMediaEffectPath(context) + File.separator + "Theme" + File.separator;
        File tempDir = new File(path);
        if (!tempDir.exists()) {
            boolean mkdirs = tempDir.mkdirs();
            if (!mkdirs) {
                Log.e("TAG", "FileUtils.getMediaEffectThemePath(): Directory not created");
            }
        }
        // Unlike the temp and output getters, this returns a File, and File drops the trailing
        // separator from the path it holds.
        return tempDir;
    }

    public static String getTempPath(Context context) {
        String path = getMediaEffectPath(context) + File.separator + "temp" + File.separator;
        File tempDir = new File(path);
        if (!tempDir.exists()) {
            boolean mkdirs = tempDir.mkdirs();
            if (!mkdirs) {
                Log.e("TAG", "FileUtils.getMediaEffectTempPath(): Directory not created");
            }
        }
        // The string keeps its trailing separator, which MediaEffectManager depends on when it
        // appends file names directly.
        return path;
    }

    public static String getOutputPath(Context context) {
        String path = getMediaEffectPath(context) + File.separator + "output" + File.separator;
        File tempDir = new File(path);
        if (!tempDir.exists()) {
            boolean mkdirs = tempDir.mkdirs();
            if (!mkdirs) {
                Log.e("TAG", "FileUtils.getMediaEffectOutPutPath(): Directory not created");
            }
        }
        return path;
    }
}
