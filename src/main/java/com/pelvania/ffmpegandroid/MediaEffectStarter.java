/*
 * Starts MediaEffectService, which unpacks the theme asset, from any Context.
 */
package com.pelvania.ffmpegandroid;

import android.content.Context;
import android.content.Intent;

public final class MediaEffectStarter {

    public static void start(Context context) {
        launchService(context);
    }

    private static void launchService(Context context) {
        Intent intent = new Intent(context, MediaEffectService.class);
        context.startService(intent);
    }
}
