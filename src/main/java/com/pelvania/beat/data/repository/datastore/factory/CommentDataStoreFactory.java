package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.CommentDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.CloudCommentRepository;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton holding the network pieces a comment store needs, and the feed details' cache it drops.
 */
@Singleton
public final class CommentDataStoreFactory {

    private final BaseRetrofitProvider cloudApi;
    private final TokenRefreshHandler tokenStore;
    private final CacheReader feedCache;

    @Inject
    CommentDataStoreFactory(BaseRetrofitProvider cloudApi, TokenRefreshHandler tokenStore, CacheReader feedCache){
        this.cloudApi = cloudApi;
        this.tokenStore = tokenStore;
        this.feedCache = feedCache;
    }

    /**
     * Always returns a new cloud store; no cache is consulted, but the feed details' cache is handed on.
     */
    public CommentDataStore createCommentStore() {
        return new CloudCommentRepository(cloudApi, tokenStore, feedCache);
    }
}
