/*
 * On first use it builds a reminder component from the app component and lets it inject the bus;
 * after that each event checks Wi-Fi through the stored context and posts one of two events. The
 * events carry no data, so subscribers learn only whether Wi-Fi is connected now.
 */
package com.pelvania.beat.presentation.module.core;

import android.content.Context;
import android.content.Intent;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.presentation.module.base.BaseBroadcastReceiver;
import com.pelvania.beat.presentation.module.reminder.ReminderComponent;
import com.pelvania.beat.presentation.module.reminder.ReminderComponentImpl;
import com.pelvania.toolkit.util.NetworkUtils;

import javax.inject.Inject;

/**
 * Receives connectivity changes and posts WifiConnectedEvent or WifiDisconnectedEvent on the
 * RxBus.
 */
public final class WifiReceiver extends BaseBroadcastReceiver {

    @Inject
    RxBus eventBus;

    /**
     * Overwritten on every broadcast, so it always holds the latest one's context.
     */
    private Context context;

    private ReminderComponent component;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored first; onReceiveEvent reads this field.
        this.context = context;
        super.onReceive(context, intent);
    }

    @Override
    protected void onReceiveEvent() {
        // Built once per receiver instance; later events on the same instance reuse it, and
        // eventBus stays set.
        if (component == null) {
            component = ReminderComponentImpl.builder()
                    .appComponent(getAppComponent(context)).build();
            component.injectWifiReceiver(this);
        }
        // Any state without Wi-Fi, no network at all included, posts the disconnected event.
        if (NetworkUtils.isWifiConnected(context)) {
            eventBus.post(new WifiConnectedEvent());
        } else {
            eventBus.post(new WifiDisconnectedEvent());
        }
    }
}
