/*
 * Hands out PushOauth data stores. cloudDataStore builds a CloudPushOauthDataStore over the
 * Retrofit provider and the PushOauthCache, and diskDataStore builds a DiskPushOauthDataStore over
 * that same cache. Each call creates a new store.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.PushOauthDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.CloudPushOauthDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.disk.DiskPushOauthDataStore;
import com.pelvania.beat.data.repository.datastore.disk.cache.PushOauthCache;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataStoreProvider {
  private final BaseRetrofitProvider cloudService;
  private final PushOauthCache diskCache;

  /**
   * The constructor is package-private, so code outside this package obtains instances only
   * through injection, for example via DataStoreProviderFactory.
   */
  @Inject
  DataStoreProvider(BaseRetrofitProvider cloudService, PushOauthCache diskCache) {
    this.cloudService = cloudService;
    this.diskCache = diskCache;
  }

  public PushOauthDataStore cloudDataStore() {
    // Both stores share the one injected diskCache, so the cloud and disk stores work against the
    // same PushOauthCache instance.
    return new CloudPushOauthDataStore(cloudService, diskCache);
  }

  public PushOauthDataStore diskDataStore() {
    return new DiskPushOauthDataStore(diskCache);
  }
}
