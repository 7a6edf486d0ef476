/*
 * Dagger factory that builds MessageRepositoryImpl from two providers. create wraps the providers,
 * and each get() pulls one data store factory and one mapper from them and passes both to a new
 * repository.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.MessageEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.MessageDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepositoryImplFactory implements Factory {
  private final Provider<MessageDataStoreFactory> storeProvider;

  private final Provider<MessageEntityMapper> mapperProvider;

  public MessageRepositoryImplFactory(Provider<MessageDataStoreFactory> storeProvider, Provider<MessageEntityMapper> mapperProvider) {  
    // These null checks run only when JVM assertions are enabled. Otherwise a null provider fails
    // with a NullPointerException on the first get().
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override 
  public MessageRepositoryImpl get() {  
    return new MessageRepositoryImpl(storeProvider.get(), mapperProvider.get());  
  }

  public static Factory<MessageRepositoryImpl> create(Provider<MessageDataStoreFactory> storeProvider, Provider<MessageEntityMapper> mapperProvider) {  
    return new MessageRepositoryImplFactory(storeProvider, mapperProvider);
  }
}
