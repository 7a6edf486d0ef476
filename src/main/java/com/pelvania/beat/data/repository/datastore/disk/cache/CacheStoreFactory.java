package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CacheStore from the context provider on each get(); scoping is left to the caller.
 */
public final class CacheStoreFactory implements Factory<CacheStore> {
  private final Provider<Context> contextProvider;

  public CacheStoreFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheStore get() {
    return new CacheStore(contextProvider.get());
  }

  public static Factory<CacheStore> create(Provider<Context> contextProvider) {
    return new CacheStoreFactory(contextProvider);
  }
}
