/*
 * Factory for DataStoreProvider that takes a BaseRetrofitProvider and a PushOauthCache from their
 * providers and calls the package-private constructor. It can reach that constructor because it
 * sits in the same package. It keeps no instance of its own.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.disk.cache.PushOauthCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreProviderFactory implements Factory<DataStoreProvider> {
  private final Provider<BaseRetrofitProvider> serviceProvider;
  private final Provider<PushOauthCache> diskCacheProvider;

  public DataStoreProviderFactory(Provider<BaseRetrofitProvider> serviceProvider, Provider<PushOauthCache> diskCacheProvider) {  
    // These asserts check for null only when assertions are enabled; without them a null provider
    // surfaces as a NullPointerException in createInstance.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert diskCacheProvider != null;
    this.diskCacheProvider = diskCacheProvider;
  }

  public static Factory<DataStoreProvider> create(Provider<BaseRetrofitProvider> serviceProvider, Provider<PushOauthCache> diskCacheProvider) {  
      return new DataStoreProviderFactory(serviceProvider, diskCacheProvider);
  }

  public DataStoreProvider createInstance() {
      // Each get() builds a new DataStoreProvider, regardless of the @Singleton annotation on that
      // class, because nothing is cached here.
      return new DataStoreProvider(serviceProvider.get(), diskCacheProvider.get());
  }

  @Override
  public DataStoreProvider get() {
      return createInstance();
  }

}
