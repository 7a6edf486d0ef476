/*
 * Implements dagger.internal.Factory for MessageDataStoreFactory. It pulls a BaseRetrofitProvider
 * and a TokenRefreshHandler from their Providers at build time and passes them to the constructor.
 * This class caches nothing, so get() returns a new instance on every call.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudAndTokenFactory implements Factory<MessageDataStoreFactory> {
  private final Provider<BaseRetrofitProvider> serviceProvider;
  private final Provider<TokenRefreshHandler> tokenProvider;

  /**
   * Null providers are rejected only when Java assertions are enabled. Otherwise a null is stored
   * and fails later, inside createInstance.
   */
  public CloudAndTokenFactory(Provider<BaseRetrofitProvider> serviceProvider, Provider<TokenRefreshHandler> tokenProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
  }

  public static Factory<MessageDataStoreFactory> create(Provider<BaseRetrofitProvider> serviceProvider, Provider<TokenRefreshHandler> tokenProvider) {  
      return new CloudAndTokenFactory(serviceProvider, tokenProvider);
  }

  public MessageDataStoreFactory createInstance() {
      // Both providers are queried anew on each build, so every MessageDataStoreFactory gets
      // whatever instances they hand out at that moment.
      return new MessageDataStoreFactory(serviceProvider.get(), tokenProvider.get());
  }

  @Override
  public MessageDataStoreFactory get() {
      return createInstance();
  }

}
