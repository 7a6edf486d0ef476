/*
 * Keeps the auth token pair in a volatile field, loaded once from SharedPreferences at
 * construction and written back on every save or clear. Because clear() removes the key, a later
 * instance also starts with a null token.
 */
package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvania.beat.data.repository.datastore.cloud.token.AuthToken;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link AuthCache} kept in memory and persisted as JSON in SharedPreferences. Every request reads
 * it, so get() only returns the in-memory copy.
 */
@Singleton
public final class DiskCacheWriter implements AuthCache {
    private static final String PREFS_NAME = "com.pelvania.beat.cache";
    private static final String KEY_TOKEN = "auth_token";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private volatile AuthToken authToken;

    @Inject
    public DiskCacheWriter(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.authToken = gson.fromJson(preferences.getString(KEY_TOKEN, null), AuthToken.class);
    }

    @Override public AuthToken get() {
        return authToken;
    }

    /**
     * Synchronizing save and clear keeps the field and the stored JSON changing together, so the
     * last caller's value wins in both.
     */
    @Override public synchronized void save(AuthToken token) {
        authToken = token;
        preferences.edit().putString(KEY_TOKEN, gson.toJson(token)).apply();
    }

    @Override public synchronized void clear() {
        authToken = null;
        preferences.edit().remove(KEY_TOKEN).apply();
    }
}
