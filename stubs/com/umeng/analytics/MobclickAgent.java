// Stand-in for the Umeng analytics SDK: page visits are not reported anywhere, so both calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        // no analytics service in this build
    }

    public static void onPause(Context context) {
        // no analytics service in this build
    }
}
