package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvania.beat.data.entity.AccountEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link AccountCache} kept in memory and persisted as JSON in SharedPreferences, so the signed-in
 * account survives a restart. Reads come from memory and are cheap on any thread.
 */
@Singleton
public final class CacheStore implements AccountCache {
    private static final String PREFS_NAME = "com.pelvania.beat.cache";
    private static final String KEY_ACCOUNT = "account";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private volatile AccountEntity account;

    @Inject
    public CacheStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.account = gson.fromJson(preferences.getString(KEY_ACCOUNT, null), AccountEntity.class);
    }

    @Override public AccountEntity get() {
        return account;
    }

    @Override public synchronized void saveAccount(AccountEntity accountEntity) {
        account = accountEntity;
        preferences.edit().putString(KEY_ACCOUNT, gson.toJson(accountEntity)).apply();
    }

    @Override public synchronized void clear() {
        account = null;
        preferences.edit().remove(KEY_ACCOUNT).apply();
    }
}
