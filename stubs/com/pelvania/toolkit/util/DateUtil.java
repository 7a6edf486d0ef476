// Small replacement of the toolkit's date formatting (second name): same output as DateUtils.formatTime.
package com.pelvania.toolkit.util;

public final class DateUtil {

    private DateUtil() {
    }

    public static String formatDate(Long time) {
        return DateUtils.formatTime(time);
    }
}
