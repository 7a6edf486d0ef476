package com.pelvania.beat.presentation.module.core;

/**
 * Posted on the RxBus by WifiReceiver when the device is connected to Wi-Fi.
 */
public final class WifiConnectedEvent {
}
