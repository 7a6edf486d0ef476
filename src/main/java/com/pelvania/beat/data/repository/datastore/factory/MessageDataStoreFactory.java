/*
 * Supplies message stores to the repository layer. createMessageStore always returns a new
 * cloud-backed store built from the BaseRetrofitProvider and TokenRefreshHandler, so messages have
 * no cache or disk path here.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.MessageDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.CloudMessageDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link com.pelvania.beat.data.repository.datastore.factory.MessageDataStoreFactory} 用于包装MessageDataStore的implementation
 */
@Singleton
public final class MessageDataStoreFactory {

    private final BaseRetrofitProvider cloudApi;
    private final TokenRefreshHandler tokenStore;

    @Inject
    MessageDataStoreFactory(BaseRetrofitProvider cloudApi, TokenRefreshHandler tokenStore){
        this.cloudApi = cloudApi;
        this.tokenStore = tokenStore;
    }

    /**
     * MessageRepositoryImpl calls this once per operation, so each load or delete gets its own
     * store object.
     */
    public MessageDataStore createMessageStore() {
        return new CloudMessageDataStore(cloudApi, tokenStore);
    }
}
