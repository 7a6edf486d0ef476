package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers; get() builds a new CommentDataStoreFactory on every call.
 */
public final class CommentDataStoreFactoryFactory implements Factory {
  private final Provider<BaseRetrofitProvider> cloudApiProvider;

  private final Provider<TokenRefreshHandler> tokenStoreProvider;

  public CommentDataStoreFactoryFactory(Provider<BaseRetrofitProvider> cloudApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider) {  
    // These checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert cloudApiProvider != null;
    this.cloudApiProvider = cloudApiProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override 
  public CommentDataStoreFactory get() {  
    // Argument order follows the CommentDataStoreFactory constructor.
    return new CommentDataStoreFactory(cloudApiProvider.get(), tokenStoreProvider.get());  
  }

  public static Factory<CommentDataStoreFactory> create(Provider<BaseRetrofitProvider> cloudApiProvider, Provider<TokenRefreshHandler> tokenStoreProvider) {  
    return new CommentDataStoreFactoryFactory(cloudApiProvider, tokenStoreProvider);
  }
}
