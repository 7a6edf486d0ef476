/*
 * Dagger factory for CommentDataStoreFactory. It keeps providers for the BaseRetrofitProvider, the
 * TokenRefreshHandler and the CacheReader. Each get() resolves all three in that order and passes
 * them to a new CommentDataStoreFactory. The static create method returns one as a typed Factory.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDataStoreFactoryFactory implements Factory {
  private final Provider<BaseRetrofitProvider> cloudApiProvider;

  private final Provider<TokenRefreshHandler> tokenStoreProvider;

  private final Provider<CacheReader> feedCacheProvider;

  public CommentDataStoreFactoryFactory(Provider<BaseRetrofitProvider> cloudApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider, Provider<CacheReader> feedCacheProvider) {  
    // Each assert fires only when runtime assertions are enabled. Otherwise a null provider is
    // stored and causes a NullPointerException when get() calls it.
    assert cloudApiProvider != null;
    this.cloudApiProvider = cloudApiProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
    assert feedCacheProvider != null;
    this.feedCacheProvider = feedCacheProvider;
  }

  @Override 
  public CommentDataStoreFactory get() {  
    return new CommentDataStoreFactory(cloudApiProvider.get(), tokenStoreProvider.get(), feedCacheProvider.get());  
  }

  public static Factory<CommentDataStoreFactory> create(Provider<BaseRetrofitProvider> cloudApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider, Provider<CacheReader> feedCacheProvider) {  
    return new CommentDataStoreFactoryFactory(cloudApiProvider, tokenStoreProvider, feedCacheProvider);
  }
}
