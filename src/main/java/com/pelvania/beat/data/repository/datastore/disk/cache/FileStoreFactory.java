package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DiskCacheWriter from the context provider on each get(); scoping is left to the caller.
 */
public final class FileStoreFactory implements Factory<DiskCacheWriter> {
  private final Provider<Context> contextProvider;

  public FileStoreFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskCacheWriter get() {
    return new DiskCacheWriter(contextProvider.get());
  }

  public static Factory<DiskCacheWriter> create(Provider<Context> contextProvider) {
    return new FileStoreFactory(contextProvider);
  }
}
