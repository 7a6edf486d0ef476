/*
 * Dagger factory for DataStoreFactory that holds four providers: one each for the
 * CertAssetRetrofitProvider, the TokenRefreshHandler, the AccountCache and the AuthCache. Every
 * get() resolves all four once, in constructor order, and builds a new DataStoreFactory. Whether
 * instances are reused depends on what the providers return. create simply wraps the four
 * providers.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.cloud.ssl.assets.CertAssetRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.disk.cache.AccountCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreFactoryFactory implements Factory {
  private final Provider<CertAssetRetrofitProvider> cloudAccountApiProvider;

  private final Provider<TokenRefreshHandler> tokenStoreProvider;

  private final Provider<AccountCache> diskCacheProvider;

  private final Provider<AuthCache> feedDraftCacheProvider;

  public DataStoreFactoryFactory(Provider<CertAssetRetrofitProvider> cloudAccountApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider, Provider<AccountCache> diskCacheProvider, Provider<AuthCache> feedDraftCacheProvider) {  
    // The assert checks run only when assertions are enabled. With them off, a null provider is
    // stored and a NullPointerException appears at the first get().
    assert cloudAccountApiProvider != null;
    this.cloudAccountApiProvider = cloudAccountApiProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
    assert diskCacheProvider != null;
    this.diskCacheProvider = diskCacheProvider;
    assert feedDraftCacheProvider != null;
    this.feedDraftCacheProvider = feedDraftCacheProvider;
  }

  @Override 
  public DataStoreFactory get() {  
    return new DataStoreFactory(cloudAccountApiProvider.get(), tokenStoreProvider.get(), diskCacheProvider.get(), feedDraftCacheProvider.get());  
  }

  public static Factory<DataStoreFactory> create(Provider<CertAssetRetrofitProvider> cloudAccountApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider, Provider<AccountCache> diskCacheProvider, Provider<AuthCache> feedDraftCacheProvider) {  
    return new DataStoreFactoryFactory(cloudAccountApiProvider, tokenStoreProvider, diskCacheProvider, feedDraftCacheProvider);
  }
}
