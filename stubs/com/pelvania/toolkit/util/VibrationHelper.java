// Small replacement of the toolkit's vibration helper.
package com.pelvania.toolkit.util;

import android.content.Context;
import android.os.Vibrator;

public final class VibrationHelper {

    private VibrationHelper() {
    }

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
