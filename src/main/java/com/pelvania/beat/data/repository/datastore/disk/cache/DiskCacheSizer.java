/*
 * Holds this device's push registration in a volatile field and mirrors it to SharedPreferences
 * under "push_oauth". The constructor reads the saved JSON once; with no saved value Gson yields
 * null, so get() returns null.
 */
package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvania.beat.data.entity.PushOauthEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link PushOauthCache} kept in memory and persisted as JSON in SharedPreferences. A later save
 * overwrites the earlier one.
 */
@Singleton
public final class DiskCacheSizer implements PushOauthCache {
    /**
     * CacheStore and DiskCacheWriter use the same preferences name, so only the key keeps the
     * entries apart.
     */
    private static final String PREFS_NAME = "com.pelvania.beat.cache";
    private static final String KEY_PUSH_OAUTH = "push_oauth";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private volatile PushOauthEntity pushOauth;

    @Inject
    public DiskCacheSizer(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.pushOauth = gson.fromJson(preferences.getString(KEY_PUSH_OAUTH, null), PushOauthEntity.class);
    }

    @Override public PushOauthEntity get() {
        return pushOauth;
    }

    @Override public synchronized void save(PushOauthEntity pushOauthEntity) {
        // The field is set before the asynchronous apply(), so get() returns the new value at
        // once.
        pushOauth = pushOauthEntity;
        preferences.edit().putString(KEY_PUSH_OAUTH, gson.toJson(pushOauthEntity)).apply();
    }
}
