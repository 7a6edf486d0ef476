package com.pelvania.beat.presentation.module.core;

/**
 * Posted on the RxBus by WifiReceiver when a connectivity change leaves the device without Wi-Fi.
 */
public final class WifiDisconnectedEvent {
}
