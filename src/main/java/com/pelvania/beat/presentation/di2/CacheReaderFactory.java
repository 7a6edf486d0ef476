/*
 * Supplies CacheReader from a DiskCacheReader obtained through sourceProvider, via
 * AppModule.provideCacheReader.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheReaderFactory implements Factory<CacheReader> {
  private final AppModule module;

  /**
   * Kept as a Provider rather than an instance, so the DiskCacheReader is requested only when
   * get() runs, and whatever scoping that provider applies decides whether each call sees the same
   * object.
   */
  private final Provider<DiskCacheReader> sourceProvider;

  public CacheReaderFactory(AppModule module, Provider<DiskCacheReader> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CacheReader get() {
    return Preconditions.checkNotNull(
        module.provideCacheReader(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheReader> create(
      AppModule module, Provider<DiskCacheReader> sourceProvider) {
    return new CacheReaderFactory(module, sourceProvider);
  }
}
