/*
 * Dagger factory for FeedDraftDataStoreFactory. It wraps a single Context provider, and each get()
 * resolves the Context and builds a new FeedDraftDataStoreFactory from it.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDraftDataStoreFactoryFactory implements Factory {
  private final Provider<Context> contextProvider;

  public FeedDraftDataStoreFactoryFactory(Provider<Context> contextProvider) {  
    // This is checked only when assertions are enabled; otherwise a null provider fails in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public FeedDraftDataStoreFactory get() {  
    return new FeedDraftDataStoreFactory(contextProvider.get());  
  }

  public static Factory<FeedDraftDataStoreFactory> create(Provider<Context> contextProvider) {  
    return new FeedDraftDataStoreFactoryFactory(contextProvider);
  }
}
