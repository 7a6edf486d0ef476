/*
 * Contract for feed playback preferences: click-to-play mode, a one-time playback alert and tip, a
 * persistent random signature, and access to the RxBus.
 */
package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.data.RxBus;

public interface FeedSettings {

    void resetPlayAlert();

    boolean shouldShowPlayingTip();

    String getSignature();

    void resetSignature();

    RxBus getDataStore();

    boolean isPlayWithClick();

    boolean shouldShowPlayAlert();

    void setPlayWithClick(boolean isSet);

    boolean canAutoPlay();
}
