/*
 * Application entry point: on creation it requests that InitApplicationService start, builds the
 * app-wide dependency component from an AppModule wrapping this application, and initialises
 * Logger; getAppComponent hands that component to the rest of the app.
 */
package com.pelvania.beat.presentation.module;

import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.di.app.AppComponentImpl;
import com.pelvania.beat.presentation.di2.AppModule;
import com.pelvania.beat.presentation.module.base.InitApplicationService;
import com.pelvania.toolkit.log.Logger;

public final class BeatApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs initComponent, so getAppComponent returns null if called earlier.
     */
    private AppComponent appComponent;

    private void initComponent() {
        appComponent = AppComponentImpl.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startService(new Intent(getApplicationContext(), InitApplicationService.class));

        initComponent();

        Logger.init();
    }
}
