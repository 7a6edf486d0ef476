/*
 * Builds account data stores on demand from dependencies injected once. createDiskStore wires the
 * account cache and auth cache into a disk-backed store. createCloudStore wires the
 * CertAssetRetrofitProvider and TokenRefreshHandler together with those same two caches, so the
 * network store and the disk store work on one set of cache objects.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.AccountDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.CloudAccountRepository;
import com.pelvania.beat.data.repository.datastore.cloud.ssl.assets.CertAssetRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.disk.DiskAccountDataStore;
import com.pelvania.beat.data.repository.datastore.disk.cache.AccountCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link DataStoreFactory} 用于创建 {@link AccountDataStore} 的缓存与网络实现
 */
@Singleton
public final class DataStoreFactory {

    private final CertAssetRetrofitProvider cloudAccountApi;
    private final TokenRefreshHandler tokenStore;
    private final AccountCache diskCache;
    private final AuthCache feedDraftCache;

    @Inject
    DataStoreFactory(CertAssetRetrofitProvider cloudAccountApi, TokenRefreshHandler tokenStore,
                     AccountCache diskCache, AuthCache feedDraftCache) {
        this.cloudAccountApi = cloudAccountApi;
        this.tokenStore = tokenStore;
        this.diskCache = diskCache;
        this.feedDraftCache = feedDraftCache;
    }

    /**
     * @return {@link AccountDataStore} 是缓存数据源
     */
    public AccountDataStore createDiskStore() {
        // Each call returns a new store object, so callers that keep one must not expect later
        // calls to hand back the same instance.
        return new DiskAccountDataStore(diskCache, feedDraftCache);
    }

    /**
     * @return {@link AccountDataStore} 是网络数据源
     */
    public AccountDataStore createCloudStore() {
        // No cache is checked before going to the network here; the caller decides which of the
        // two stores to use.
        return new CloudAccountRepository(cloudAccountApi, tokenStore, diskCache, feedDraftCache);
    }
}
