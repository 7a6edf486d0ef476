/*
 * Factory for DiskDataStoreProvider. On each get() it takes a BaseRetrofitProvider and a Context
 * from their providers and builds a new DiskDataStoreProvider with them.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import android.content.Context;

import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskDataStoreProviderFactory implements Factory<DiskDataStoreProvider> {
  private final Provider<BaseRetrofitProvider> serviceProvider;
  private final Provider<Context> contextProvider;

  public DiskDataStoreProviderFactory(Provider<BaseRetrofitProvider> serviceProvider, Provider<Context> contextProvider) {  
    // Null checks apply only when Java assertions are enabled; otherwise a null provider fails at
    // the first createInstance.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<DiskDataStoreProvider> create(Provider<BaseRetrofitProvider> serviceProvider, Provider<Context> contextProvider) {  
      return new DiskDataStoreProviderFactory(serviceProvider, contextProvider);
  }

  public DiskDataStoreProvider createInstance() {
      // Both providers are queried on every build, so the Context passed in is whatever
      // contextProvider returns at that moment.
      return new DiskDataStoreProvider(serviceProvider.get(), contextProvider.get());
  }

  @Override
  public DiskDataStoreProvider get() {
      return createInstance();
  }

}
