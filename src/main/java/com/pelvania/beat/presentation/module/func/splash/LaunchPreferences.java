/*
 * Stores a single first-launch flag in PreferenceHelper under the key "is_first_launch".
 */
package com.pelvania.beat.presentation.module.func.splash;

import android.content.Context;

import com.pelvania.beat.data.PreferenceHelper;

final class LaunchPreferences {

    private PreferenceHelper preferences;

    LaunchPreferences(Context context) {
        preferences = PreferenceHelper.getInstance(context);
    }

    void setFirstLaunch(boolean enabled) {
        preferences.put("is_first_launch", Boolean.valueOf(enabled));
        preferences.commit();
    }

    boolean isFirstLaunch() {
        // Defaults to true, so a fresh install with no stored value counts as a first launch.
        return preferences.getBoolean("is_first_launch", true);
    }
}
