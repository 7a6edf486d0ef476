/*
 * Unpacks the bundled Theme.7z asset on a background thread each time the service is started; it
 * refuses binding by returning null from onBind.
 */
package com.pelvania.ffmpegandroid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hu.andun7z.AndUn7z;

public final class MediaEffectService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Extracts the bundled Theme.7z asset into the media effect directory, then stops the service
    private void extractTheme() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndUn7z.unzipAsset(getApplicationContext(), "Theme.7z", FileUtils2.getMediaEffectPath(getApplicationContext()));
                stopSelf();
            }
        }).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        extractTheme();
        // Returns the base Service start mode; extraction carries on in its own thread after this
        // returns.
        return super.onStartCommand(intent, flags, startId);
    }
}
