// Stand-in for the Qupai recorder SDK's native start-up: there is no native media engine here, so it only keeps the application context.
package com.duanqu.qupai.jni;

import android.content.Context;

public final class ApplicationGlue {

    private static volatile Context appContext;

    private ApplicationGlue() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
