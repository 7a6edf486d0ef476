package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.CommentDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.CloudCommentRepository;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton holding only the network pieces a comment store needs.
 */
@Singleton
public final class CommentDataStoreFactory {

    private final BaseRetrofitProvider cloudApi;
    private final TokenRefreshHandler tokenStore;

    @Inject
    CommentDataStoreFactory(BaseRetrofitProvider cloudApi, TokenRefreshHandler tokenStore){
        this.cloudApi = cloudApi;
        this.tokenStore = tokenStore;
    }

    /**
     * Always returns a new cloud store; no cache is consulted.
     */
    public CommentDataStore createCommentStore() {
        return new CloudCommentRepository(cloudApi, tokenStore);
    }
}
