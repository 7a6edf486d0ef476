/*
 * Wraps one private SharedPreferences file as a lazily created, process-wide singleton. Reads go
 * straight to the preferences. put only stages values on one shared editor, choosing the typed
 * setter from the value's runtime class and returning this so calls can chain. Nothing is stored
 * until commit is called.
 */
package com.pelvania.beat.data;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    private static volatile PreferenceHelper instance = null;

    /**
     * Uses double-checked locking: the volatile field lets the unsynchronized first check see a
     * fully built instance. Only the context from the first call is used, and later contexts are
     * ignored.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(context);
                }
            }
        }
        return instance;
    }

    public static final String nullString = null;

    public static final int[] defaultInts = {0};

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("com.pelvania.beat", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public int getInt(String pref, int defaultValue) {
        return preferences.getInt(pref, defaultValue);
    }

    public String getString(String pref) {
        return preferences.getString(pref, nullString);

    }

    public String getString(String pref, String defaultValue) {
        return preferences.getString(pref, defaultValue);

    }

    public boolean getBoolean(String pref, boolean defaultValue) {
        return preferences.getBoolean(pref, defaultValue);

    }

    /**
     * Null is stored as a null string and Byte is widened to int. Any other unlisted type, such as
     * Short or Double, is stored as its toString text, so it must be read back with getString; for
     * example, put("k", 2.5) stores the string "2.5".
     */
    public PreferenceHelper put(String pref, Object object) {
        if (object == null) {
            editor.putString(pref, null);
        } else if (object instanceof Boolean) {
            editor.putBoolean(pref, (Boolean) object);
        } else if (object instanceof Integer || object instanceof Byte) {
            editor.putInt(pref, ((Number) object).intValue());
        } else if (object instanceof Long) {
            editor.putLong(pref, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(pref, (Float) object);
        } else {
            if (object instanceof String) {
                editor.putString(pref, (String) object);
            } else {
                editor.putString(pref, object.toString());
            }
        }
        return this;
    }

    public boolean commit() {
        return editor.commit();
    }
}
