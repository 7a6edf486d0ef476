/*
 * Chooses and builds feed data stores from shared dependencies. createFeedStore picks a disk store
 * when the cache reader reports the given flag, and a cloud store otherwise; the other two methods
 * force one kind. Both kinds get the same feed list cache and cache reader. The disk store also
 * gets the Context, and the cloud store also gets the BaseRetrofitProvider, TokenRefreshHandler
 * and RxBus.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import android.content.Context;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.repository.datastore.FeedDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.CloudFeedDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.disk.DiskFeedDataStore;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;
import com.pelvania.beat.data.repository.datastore.disk.cache.FeedListCache;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link FeedDataStoreFactory} 用于包装FeedDataStore的creator
 */
@Singleton
public final class FeedDataStoreFactory {

    private final Context context;
    private final BaseRetrofitProvider cloudApi;
    private final TokenRefreshHandler tokenStore;
    private final FeedListCache diskCache;
    private final CacheReader cacheValidator;
    private final RxBus dataConfig;

    @Inject
    FeedDataStoreFactory(Context context, BaseRetrofitProvider cloudApi, TokenRefreshHandler tokenStore,
                         FeedListCache feedCache, CacheReader cacheValidator, RxBus dataConfig){
        this.context = context;
        this.cloudApi = cloudApi;
        this.tokenStore = tokenStore;
        this.diskCache = feedCache;
        this.cacheValidator = cacheValidator;
        this.dataConfig = dataConfig;
    }

    public FeedDataStore createCloudFeedStore() {
        return new CloudFeedDataStore(cloudApi, tokenStore, diskCache, cacheValidator, dataConfig);
    }

    /**
     * Example: an empty cache reader short-circuits to the cloud store without calling contains at
     * all. A non-empty one that lacks flag also falls through to the cloud store. Only a non-empty
     * one that contains flag yields a new DiskFeedDataStore.
     */
    public FeedDataStore createFeedStore(String flag) {
        // 缓存中有该标记时使用本地数据源，否则使用网络数据源
        if(!cacheValidator.isEmpty() && cacheValidator.contains(flag)) {
            return new DiskFeedDataStore(context, diskCache, cacheValidator);
        } else {
            return this.createCloudFeedStore();
        }
    }

    public FeedDataStore createDiskFeedStore() {
        return new DiskFeedDataStore(context, diskCache, cacheValidator);
    }
}
