/*
 * Dagger component that takes its bindings from AppComponent and ReminderModule and fills the
 * injected fields of two receivers.
 */
package com.pelvania.beat.presentation.module.reminder;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.core.WifiReceiver;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = ReminderModule.class
)
public interface ReminderComponent {
  void injectWifiReceiver(WifiReceiver wifiReceiver);
  void injectJPushReceiver(JPushReceiver jPushReceiver);
}
