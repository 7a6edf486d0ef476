// Small replacement of the toolkit's date formatting: relative time within a day, else the date.
package com.pelvania.toolkit.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /** Formats a millisecond time: "" for null, a relative span ("5 minutes ago") within a day, else yyyy-MM-dd. */
    public static String formatTime(Long time) {
        if (time == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        if (Math.abs(now - time) < android.text.format.DateUtils.DAY_IN_MILLIS) {
            return android.text.format.DateUtils.getRelativeTimeSpanString(time, now,
                    android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
