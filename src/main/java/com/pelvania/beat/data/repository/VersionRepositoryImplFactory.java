/*
 * Dagger factory for VersionRepositoryImpl that holds one provider for the version data store
 * factory and one for the mapper. get() resolves both and builds a new repository on each call,
 * and create is the static entry point.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.VersionEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.VersionDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionRepositoryImplFactory implements Factory {
  private final Provider<VersionDataStoreFactory> storeProvider;

  private final Provider<VersionEntityMapper> mapperProvider;

  public VersionRepositoryImplFactory(Provider<VersionDataStoreFactory> storeProvider, Provider<VersionEntityMapper> mapperProvider) {  
    // Null providers are caught here only when assertions are enabled. Otherwise the failure is
    // deferred to get(), which dereferences them.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override 
  public VersionRepositoryImpl get() {  
    return new VersionRepositoryImpl(storeProvider.get(), mapperProvider.get());  
  }

  public static Factory<VersionRepositoryImpl> create(Provider<VersionDataStoreFactory> storeProvider, Provider<VersionEntityMapper> mapperProvider) {  
    return new VersionRepositoryImplFactory(storeProvider, mapperProvider);
  }
}
