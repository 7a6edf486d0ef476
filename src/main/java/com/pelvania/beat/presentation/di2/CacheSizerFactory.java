/*
 * Supplies PushOauthCache by passing a DiskCacheSizer from sourceProvider through
 * AppModule.provideCacheSizer.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheSizer;
import com.pelvania.beat.data.repository.datastore.disk.cache.PushOauthCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheSizerFactory implements Factory<PushOauthCache> {
  private final AppModule module;

  private final Provider<DiskCacheSizer> sourceProvider;

  public CacheSizerFactory(AppModule module, Provider<DiskCacheSizer> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PushOauthCache get() {
    // Each call repeats the provider lookup and the module call; nothing is stored between calls.
    return Preconditions.checkNotNull(
        module.provideCacheSizer(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that does the same as the constructor; it returns the Factory interface type,
   * so callers depend only on get().
   */
  public static Factory<PushOauthCache> create(
      AppModule module, Provider<DiskCacheSizer> sourceProvider) {
    return new CacheSizerFactory(module, sourceProvider);
  }
}
