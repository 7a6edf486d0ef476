// Small replacement of the toolkit's channel helper: reads the distribution channel from the manifest meta-data.
package com.pelvania.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelUtils {

    private static final String PREFS = "toolkit_channel";

    private ChannelUtils() {
    }

    /** The channel the app was first run from: the meta-data value seen on the first call, kept afterwards. */
    public static String getFirstChannel(Context context, String metaKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String first = prefs.getString(metaKey, null);
        if (first == null) {
            first = getLastChannel(context, metaKey);
            prefs.edit().putString(metaKey, first).apply();
        }
        return first;
    }

    /** The channel of the installed build: the manifest meta-data value, or "" when it is absent. */
    public static String getLastChannel(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(metaKey) != null) {
                return String.valueOf(info.metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the default
        }
        return "";
    }
}
