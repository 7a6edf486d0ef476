/*
 * Builds DiskCacheReader instances from four providers. The constructor asserts each provider is
 * non-null, a check that runs only with assertions enabled, and keeps it. get() asks every
 * provider again and calls the constructor each time, so whether two callers share a context,
 * serializer, file manager or executor depends only on what those providers return.
 */
package com.pelvania.beat.data.repository.datastore.disk.cache;

import android.content.Context;

import com.pelvania.beat.data.repository.datastore.disk.cache.serializer.FeedJsonSerializer;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DiskCacheReader on each get(), asking every provider again; scoping is left to the caller.
 */
public final class FeedDiskCacheFactory implements Factory<DiskCacheReader> {
  private final Provider<Context> contextProvider;

  private final Provider<FeedJsonSerializer> serializerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<WorkExecutor> executorProvider;

  public FeedDiskCacheFactory(Provider<Context> contextProvider,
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
  public DiskCacheReader get() {
    // The arguments follow the DiskCacheReader constructor's order: context, serializer, file
    // manager, then executor.
    return new DiskCacheReader(contextProvider.get(), serializerProvider.get(), fileManagerProvider.get(),
        executorProvider.get());
  }

  public static Factory<DiskCacheReader> create(Provider<Context> contextProvider,
      Provider<FeedJsonSerializer> serializerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<WorkExecutor> executorProvider) {
    // create() does the same as calling the constructor and returns the result typed as a plain
    // Factory.
    return new FeedDiskCacheFactory(contextProvider, serializerProvider, fileManagerProvider, executorProvider);
  }
}
