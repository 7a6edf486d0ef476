/*
 * Decides whether an offered version should be shown to the user. It compares the offered version
 * code with the installed app's version code and with the last code the user chose to ignore,
 * which is saved in preferences.
 */
package com.pelvania.beat.presentation.module.func.update;

import android.content.Context;

import com.pelvania.beat.data.PreferenceHelper;
import com.pelvania.beat.presentation.model.VersionModel;
import com.pelvania.toolkit.util.AppInfo;

public final class UpdateIgnorePolicy {
    private Context context;
    private PreferenceHelper settings;

    public UpdateIgnorePolicy(Context context) {
        this.context = context;
        settings = PreferenceHelper.getInstance(this.context);
    }

    private int getIgnoredVersionCode() {
        // Returns -1 when nothing has been ignored, so any non-negative version code passes that
        // check.
        return settings.getInt("last_ignore_version_code", -1);
    }

    /**
     * Example: installed 10, ignored 12. Version 12 returns false and version 13 returns true.
     */
    public boolean shouldUpdate(VersionModel model) {
        return AppInfo.getVersionCode(context) < model.getVersionCode()
                && getIgnoredVersionCode() < model.getVersionCode();
    }

    public void ignoreVersion(VersionModel version) {
        settings.put("last_ignore_version_code", version.getVersionCode());
        settings.commit();
    }
}
