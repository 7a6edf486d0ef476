/*
 * Creates a new DiskFeedThemeDataStore from the injected Android Context on each diskDataStore
 * call.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import android.content.Context;

import com.pelvania.beat.data.repository.datastore.FeedThemeDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.disk.DiskFeedThemeDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DiskDataStoreProvider {
  private final BaseRetrofitProvider cloudService;
  private final Context context;

  /**
   * Package-private, so it is built through DiskDataStoreProviderFactory in the same package.
   */
  @Inject
  DiskDataStoreProvider(BaseRetrofitProvider cloudService, Context context) {
    this.cloudService = cloudService;
    this.context = context;
  }

  public FeedThemeDataStore diskDataStore() {
    return new DiskFeedThemeDataStore(context);
  }

}
