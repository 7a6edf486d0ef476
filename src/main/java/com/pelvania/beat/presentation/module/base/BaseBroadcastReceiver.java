/*
 * Base broadcast receiver that injects itself from the application's AppComponent on each
 * broadcast, then runs the subclass's onReceiveEvent.
 */
package com.pelvania.beat.presentation.module.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.BeatApplication;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    protected AppComponent getAppComponent(Context context) {
        return ((BeatApplication)context.getApplicationContext()).getAppComponent();
    }

    protected abstract void onReceiveEvent();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection happens on each receive, before onReceiveEvent, so the subclass's injected
        // fields are set when its handler runs.
        getAppComponent(context).injectReceiver(this);
        onReceiveEvent();
    }


}
