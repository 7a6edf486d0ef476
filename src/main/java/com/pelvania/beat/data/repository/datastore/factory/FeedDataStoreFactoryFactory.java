/*
 * Dagger factory for FeedDataStoreFactory that holds six providers matching the constructor's
 * parameters one to one: Context, BaseRetrofitProvider, TokenRefreshHandler, FeedListCache,
 * CacheReader and RxBus. Each get() resolves every provider once, in that order, and builds a new
 * FeedDataStoreFactory. create is a static wrapper around the constructor.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import android.content.Context;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;
import com.pelvania.beat.data.repository.datastore.disk.cache.FeedListCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDataStoreFactoryFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<BaseRetrofitProvider> cloudApiProvider;

  private final Provider<TokenRefreshHandler> tokenStoreProvider;

  /**
   * Passed as the constructor's fourth argument, which the built factory keeps as its disk cache
   * for both disk and cloud stores.
   */
  private final Provider<FeedListCache> diskCacheProvider;

  private final Provider<CacheReader> cacheValidatorProvider;

  private final Provider<RxBus> dataConfigProvider;

  public FeedDataStoreFactoryFactory(Provider<Context> contextProvider, Provider<BaseRetrofitProvider> cloudApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider, Provider<FeedListCache> diskCacheProvider, Provider<CacheReader> cacheValidatorProvider, Provider<RxBus> dataConfigProvider) {  
    // Each assert here runs only when assertions are enabled. Otherwise a null provider is
    // accepted and the failure moves to get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudApiProvider != null;
    this.cloudApiProvider = cloudApiProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
    assert diskCacheProvider != null;
    this.diskCacheProvider = diskCacheProvider;
    assert cacheValidatorProvider != null;
    this.cacheValidatorProvider = cacheValidatorProvider;
    assert dataConfigProvider != null;
    this.dataConfigProvider = dataConfigProvider;
  }

  @Override 
  public FeedDataStoreFactory get() {  
    // No provider is called before this point, so building the factory itself creates none of the
    // dependencies.
    return new FeedDataStoreFactory(contextProvider.get(), cloudApiProvider.get(), tokenStoreProvider.get(), diskCacheProvider.get(), cacheValidatorProvider.get(), dataConfigProvider.get());  
  }

  public static Factory<FeedDataStoreFactory> create(Provider<Context> contextProvider, Provider<BaseRetrofitProvider> cloudApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider, Provider<FeedListCache> diskCacheProvider, Provider<CacheReader> cacheValidatorProvider, Provider<RxBus> dataConfigProvider) {  
    return new FeedDataStoreFactoryFactory(contextProvider, cloudApiProvider, tokenStoreProvider, diskCacheProvider, cacheValidatorProvider, dataConfigProvider);
  }
}
