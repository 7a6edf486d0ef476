package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DiskCacheSizer from the context provider on each get(); scoping is left to the caller.
 */
public final class PushOauthCacheFactory implements Factory<DiskCacheSizer> {
  private final Provider<Context> contextProvider;

  public PushOauthCacheFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskCacheSizer get() {
    return new DiskCacheSizer(contextProvider.get());
  }

  public static Factory<DiskCacheSizer> create(Provider<Context> contextProvider) {
    return new PushOauthCacheFactory(contextProvider);
  }
}
