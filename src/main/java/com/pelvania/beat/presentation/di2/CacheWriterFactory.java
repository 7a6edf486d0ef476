/*
 * Supplies AuthCache by fetching a DiskCacheWriter from sourceProvider and passing it to
 * AppModule.provideCacheWriter. It holds no state beyond the module and the provider.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.DiskCacheWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheWriterFactory implements Factory<AuthCache> {
  private final AppModule module;

  private final Provider<DiskCacheWriter> sourceProvider;

  public CacheWriterFactory(AppModule module, Provider<DiskCacheWriter> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AuthCache get() {
    // Not memoised: every get() asks sourceProvider again and reruns the module method, and a null
    // result raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCacheWriter(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthCache> create(
      AppModule module, Provider<DiskCacheWriter> sourceProvider) {
    return new CacheWriterFactory(module, sourceProvider);
  }
}
