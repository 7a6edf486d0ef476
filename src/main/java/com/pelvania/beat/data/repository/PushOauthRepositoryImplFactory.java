/*
 * Dagger factory for PushOauthRepositoryImpl. create stores the DataStoreProvider and mapper
 * providers, and every get() asks each provider once and constructs a fresh repository from the
 * results.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.PushOauthEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.DataStoreProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushOauthRepositoryImplFactory implements Factory {
  private final Provider<DataStoreProvider> storeProvider;

  private final Provider<PushOauthEntityMapper> mapperProvider;

  public PushOauthRepositoryImplFactory(Provider<DataStoreProvider> storeProvider, Provider<PushOauthEntityMapper> mapperProvider) {  
    // Assertions guard against null providers only when they are enabled at runtime. Without them,
    // a null provider first shows up as a NullPointerException inside get().
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override 
  public PushOauthRepositoryImpl get() {  
    return new PushOauthRepositoryImpl(storeProvider.get(), mapperProvider.get());  
  }

  public static Factory<PushOauthRepositoryImpl> create(Provider<DataStoreProvider> storeProvider, Provider<PushOauthEntityMapper> mapperProvider) {  
    return new PushOauthRepositoryImplFactory(storeProvider, mapperProvider);
  }
}
