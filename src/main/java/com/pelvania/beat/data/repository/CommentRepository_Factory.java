/*
 * Builds CommentRepository by resolving a CommentDataStoreFactory provider and a
 * CommentEntityMapper provider on every get call. No instance is cached here. The assert checks
 * run only with assertions enabled, so a null provider otherwise surfaces as a
 * NullPointerException when get first runs.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.CommentEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.CommentDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentRepository_Factory implements Factory<CommentRepository> {

    private final Provider<CommentDataStoreFactory> dataStoreFactoryProvider;
    private final Provider<CommentEntityMapper> entityMapperProvider;

    public CommentRepository_Factory(Provider<CommentDataStoreFactory> dataStoreFactoryProvider,
                                     Provider<CommentEntityMapper> entityMapperProvider) {
        assert dataStoreFactoryProvider != null;
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
        assert entityMapperProvider != null;
        this.entityMapperProvider = entityMapperProvider;
    }


    @Override
    public CommentRepository get() {
        // Provider order matches the package-private constructor: store factory, then mapper.
        return new CommentRepository(
                dataStoreFactoryProvider.get(),
                entityMapperProvider.get());
    }


    /**
     * Static creation hook used by injection code; it adds nothing beyond calling the constructor.
     */
    public static Factory<CommentRepository> create(Provider<CommentDataStoreFactory> dataStoreFactoryProvider,
                                                    Provider<CommentEntityMapper> entityMapperProvider) {
        return new CommentRepository_Factory(dataStoreFactoryProvider,
                entityMapperProvider);
    }
}
