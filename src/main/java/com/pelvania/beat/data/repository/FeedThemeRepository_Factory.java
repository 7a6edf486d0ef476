/*
 * Builds FeedThemeRepository from a DiskDataStoreProvider provider and a FeedThemeEntityMapper
 * provider. Every get call resolves both and returns a new repository, with nothing cached here.
 * The assert statements check for null providers only when assertions are enabled, so otherwise
 * the failure appears at get.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.FeedThemeEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.DiskDataStoreProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedThemeRepository_Factory implements Factory<FeedThemeRepository> {

    private final Provider<DiskDataStoreProvider> dataStoreFactoryProvider;
    private final Provider<FeedThemeEntityMapper> entityMapperProvider;

    public FeedThemeRepository_Factory(Provider<DiskDataStoreProvider> dataStoreFactoryProvider,
                                       Provider<FeedThemeEntityMapper> entityMapperProvider) {
        assert dataStoreFactoryProvider != null;
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
        assert entityMapperProvider != null;
        this.entityMapperProvider = entityMapperProvider;
    }


    @Override
    public FeedThemeRepository get() {
        // Arguments follow the constructor's order: disk store provider, then mapper.
        return new FeedThemeRepository(
                dataStoreFactoryProvider.get(),
                entityMapperProvider.get());
    }


    /**
     * Static creation hook for injection code; it only wraps the providers.
     */
    public static Factory<FeedThemeRepository> create(Provider<DiskDataStoreProvider> dataStoreFactoryProvider,
                                                      Provider<FeedThemeEntityMapper> entityMapperProvider) {
        return new FeedThemeRepository_Factory(dataStoreFactoryProvider,
                entityMapperProvider);
    }
}
