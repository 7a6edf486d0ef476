/*
 * Supplies version stores for update checks and feedback. Each call to createVersionStore builds a
 * new cloud store from the injected BaseRetrofitProvider and TokenRefreshHandler, with no local
 * source.
 */
package com.pelvania.beat.data.repository.datastore.factory;

import com.pelvania.beat.data.repository.datastore.VersionDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.CloudVersionDataStore;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.token.TokenRefreshHandler;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VersionDataStoreFactory {
    private final BaseRetrofitProvider cloudApi;
    private final TokenRefreshHandler tokenStore;

    @Inject
    VersionDataStoreFactory(BaseRetrofitProvider cloudApi, TokenRefreshHandler tokenStore){
        this.cloudApi = cloudApi;
        this.tokenStore = tokenStore;
    }

    /**
     * VersionRepositoryImpl calls this on every operation, so each check or submission uses a
     * fresh store object.
     */
    public VersionDataStore createVersionStore() {
        return new CloudVersionDataStore(cloudApi, tokenStore);
    }
}
