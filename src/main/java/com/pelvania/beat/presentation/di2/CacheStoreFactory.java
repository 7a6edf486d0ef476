/*
 * Supplies AccountCache by taking a CacheStore from sourceProvider and returning it through
 * AppModule.provideCacheStore.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.datastore.disk.cache.AccountCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheStoreFactory implements Factory<AccountCache> {
  private final AppModule module;

  private final Provider<CacheStore> sourceProvider;

  /**
   * The asserts check for null only when assertions are enabled in the JVM; without them a null
   * module or provider is stored and fails at the first get().
   */
  public CacheStoreFactory(AppModule module, Provider<CacheStore> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AccountCache get() {
    return Preconditions.checkNotNull(
        module.provideCacheStore(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountCache> create(
      AppModule module, Provider<CacheStore> sourceProvider) {
    return new CacheStoreFactory(module, sourceProvider);
  }
}
