// Small replacement of the toolkit's logger: writes through android.util.Log once init() has run.
package com.pelvania.toolkit.log;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";
    private static volatile boolean enabled;

    private Logger() {
    }

    /** Turns logging on; messages before this are dropped. */
    public static void init() {
        enabled = true;
    }

    public static void log(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
