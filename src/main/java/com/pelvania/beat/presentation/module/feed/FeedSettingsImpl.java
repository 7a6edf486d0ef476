/*
 * Stores feed playback preferences through PreferenceHelper and combines them with network state
 * from NetworkUtils. Each write puts one key and commits it at once. The one-time flags are read,
 * cleared and committed in the same call, so they return true only once until re-armed.
 */
package com.pelvania.beat.presentation.module.feed;

import android.content.Context;
import android.text.TextUtils;

import com.pelvania.beat.data.PreferenceHelper;
import com.pelvania.beat.data.RxBus;
import com.pelvania.toolkit.util.NetworkUtils;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FeedSettingsImpl implements FeedSettings {

    private final Context context;
    private PreferenceHelper preferences;
    private RxBus dataStore;

    @Inject
    FeedSettingsImpl(Context context, RxBus dataStore) {
        this.context = context;
        this.dataStore = dataStore;
        this.preferences = PreferenceHelper.getInstance(context);
    }

    @Override
    public void setPlayWithClick(boolean isSet) {
        this.preferences.put("is_play_with_click", isSet);
        this.preferences.commit();
    }

    @Override
    public boolean canAutoPlay() {
        // Auto-play is allowed when click-to-play is off, or on Wi-Fi. With the default of
        // click-to-play on, only Wi-Fi decides.
        return !isPlayWithClick() || NetworkUtils.isWifiConnected(context);
    }

    @Override
    public boolean isPlayWithClick() {
        // Defaults to true when the key has never been written.
        return preferences.getBoolean("is_play_with_click", true);
    }

    @Override
    public boolean shouldShowPlayAlert() {
        // True only if the alert flag is still set and the device is on a non-Wi-Fi connection in
        // click-to-play mode. For example, the first cellular call returns true and clears the
        // flag, and later calls return false until resetPlayAlert.
        boolean isShown = preferences.getBoolean("is_show_play_alert", true)
                && (NetworkUtils.isConnected(context)
                && !NetworkUtils.isWifiConnected(context)
                && isPlayWithClick());
        if (isShown) {
            this.preferences.put("is_show_play_alert", false);
            this.preferences.commit();
        }
        return isShown;
    }

    @Override
    public boolean shouldShowPlayingTip() {
        // Ignores network state. The first call returns true and every later one false, and
        // nothing here sets the flag back.
        boolean isShown = preferences.getBoolean("is_show_playing_tip", true);
        if (isShown) {
            preferences.put("is_show_playing_tip", false);
            preferences.commit();
        }
        return isShown;
    }

    @Override
    public void resetPlayAlert() {
        this.preferences.put("is_show_play_alert", true);
        this.preferences.commit();
    }

    @Override
    public String getSignature() {
        // Creates the signature lazily: a missing or empty value is replaced by a new random UUID,
        // committed, and then read back.
        if (TextUtils.isEmpty(preferences.getString("is_feed_signature"))) {
            resetSignature();
        }
        return preferences.getString("is_feed_signature");
    }

    @Override
    public void resetSignature() {
        this.preferences.put("is_feed_signature", UUID.randomUUID().toString());
        this.preferences.commit();
    }

    @Override
    public RxBus getDataStore() {
        return dataStore;
    }
}
