/*
 * Builds FeedDraftRepository from providers of its data store factory and entity mapper. Each get
 * call fetches both dependencies and constructs a new repository, so scoping to a single instance
 * has to come from the injection graph. The null asserts only take effect when assertions are
 * enabled.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.FeedDraftEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.FeedDraftDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDraftRepository_Factory  implements Factory<FeedDraftRepository> {

    private final Provider<FeedDraftDataStoreFactory> dataStoreFactoryProvider;
    private final Provider<FeedDraftEntityMapper> entityMapperProvider;

    public FeedDraftRepository_Factory(Provider<FeedDraftDataStoreFactory> dataStoreFactoryProvider,
                                       Provider<FeedDraftEntityMapper> entityMapperProvider) {
        assert dataStoreFactoryProvider != null;
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
        assert entityMapperProvider != null;
        this.entityMapperProvider = entityMapperProvider;
    }


    @Override
    public FeedDraftRepository get() {
        // Arguments must follow the constructor's order: FeedDraftDataStoreFactory first, then
        // FeedDraftEntityMapper.
        return new FeedDraftRepository(
                dataStoreFactoryProvider.get(),
                entityMapperProvider.get());
    }


    /**
     * Static factory method that injection code calls; it wraps the two providers without
     * resolving them.
     */
    public static Factory<FeedDraftRepository> create(Provider<FeedDraftDataStoreFactory> dataStoreFactoryProvider,
                                                      Provider<FeedDraftEntityMapper> entityMapperProvider) {
        return new FeedDraftRepository_Factory(dataStoreFactoryProvider,
                entityMapperProvider);
    }
}
