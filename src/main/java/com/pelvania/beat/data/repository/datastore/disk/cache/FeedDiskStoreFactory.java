/*
 * Builds DiskCacheCleaner instances from four providers. Each provider is asserted non-null, which
 * is checked only with assertions enabled, and stored. Every get() call asks all four providers
 * again and constructs a fresh object, so any sharing of the serializer, file manager or executor
 * between instances comes from those providers alone.
 */
package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;

import com.pelvania.beat.data.repository.datastore.disk.cache.serializer.FeedJsonSerializer;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DiskCacheCleaner on each get(), asking every provider again; scoping is left to the caller.
 */
public final class FeedDiskStoreFactory implements Factory<DiskCacheCleaner> {
  private final Provider<Context> contextProvider;

  private final Provider<FeedJsonSerializer> serializerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<WorkExecutor> executorProvider;

  public FeedDiskStoreFactory(Provider<Context> contextProvider,
      Provider<FeedJsonSerializer> serializerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<WorkExecutor> executorProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
    assert fileManagerProvider != null;
    this.fileManagerProvider = fileManagerProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  @Override
  public DiskCacheCleaner get() {
    // The arguments follow the DiskCacheCleaner constructor's order: context, serializer, file
    // manager, then executor.
    return new DiskCacheCleaner(contextProvider.get(), serializerProvider.get(), fileManagerProvider.get(),
        executorProvider.get());
  }

  public static Factory<DiskCacheCleaner> create(Provider<Context> contextProvider,
      Provider<FeedJsonSerializer> serializerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<WorkExecutor> executorProvider) {
    // create() does the same as calling the constructor and returns the result typed as a plain
    // Factory.
    return new FeedDiskStoreFactory(contextProvider, serializerProvider, fileManagerProvider, executorProvider);
  }
}
