/*
 * Dagger factory for VersionDataStoreFactory. It keeps providers for the BaseRetrofitProvider and
 * the TokenRefreshHandler, and each get() resolves both and passes them to a new
 * VersionDataStoreFactory. create is the static wrapper around the constructor.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionDataStoreFactoryFactory implements Factory {
  private final Provider<BaseRetrofitProvider> cloudApiProvider;

  private final Provider<TokenRefreshHandler> tokenStoreProvider;

  public VersionDataStoreFactoryFactory(Provider<BaseRetrofitProvider> cloudApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider) {  
    // This is enforced only when assertions are enabled at runtime; otherwise a null provider
    // fails only on the first get().
    assert cloudApiProvider != null;
    this.cloudApiProvider = cloudApiProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override 
  public VersionDataStoreFactory get() {  
    return new VersionDataStoreFactory(cloudApiProvider.get(), tokenStoreProvider.get());  
  }

  public static Factory<VersionDataStoreFactory> create(Provider<BaseRetrofitProvider> cloudApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider) {  
    return new VersionDataStoreFactoryFactory(cloudApiProvider, tokenStoreProvider);
  }
}
