/*
 * Supplies FeedListCache by taking a DiskCacheCleaner from sourceProvider and handing it through
 * AppModule.provideCacheCleaner.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheCleaner;
import com.pelvania.beat.data.repository.datastore.disk.cache.FeedListCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheCleanerFactory implements Factory<FeedListCache> {
  private final AppModule module;

  private final Provider<DiskCacheCleaner> sourceProvider;

  public CacheCleanerFactory(AppModule module, Provider<DiskCacheCleaner> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FeedListCache get() {
    // The provider is read before the module method runs; Preconditions.checkNotNull turns a null
    // from the module into a NullPointerException carrying the message, so callers of get() never
    // receive null.
    return Preconditions.checkNotNull(
        module.provideCacheCleaner(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedListCache> create(
      AppModule module, Provider<DiskCacheCleaner> sourceProvider) {
    return new CacheCleanerFactory(module, sourceProvider);
  }
}
