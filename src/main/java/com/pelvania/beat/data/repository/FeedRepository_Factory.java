/*
 * Builds FeedRepository in two steps: construct it with the data store factory and mapper from
 * their providers, then run the MembersInjector to fill field-injected members.
 * MembersInjectors.injectMembers applies the injector and returns the same instance, so get hands
 * back a repository whose dataManager is set. The asserts guard against null arguments only when
 * assertions are enabled.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.FeedEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.FeedDataStoreFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedRepository_Factory implements Factory<FeedRepository> {

    private final MembersInjector<FeedRepository> membersInjector;
    private final Provider<FeedDataStoreFactory> dataStoreFactoryProvider;
    private final Provider<FeedEntityMapper> entityMapperProvider;

    public FeedRepository_Factory(MembersInjector<FeedRepository> membersInjector,
            Provider<FeedDataStoreFactory> dataStoreFactoryProvider,
            Provider<FeedEntityMapper> entityMapperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataStoreFactoryProvider != null;
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
        assert entityMapperProvider != null;
        this.entityMapperProvider = entityMapperProvider;
    }


    @Override
    public FeedRepository get() {
        // Construction must come first because field injection needs an existing object; the
        // constructor's two arguments are resolved before injection begins.
        return MembersInjectors.injectMembers(membersInjector,
                new FeedRepository(dataStoreFactoryProvider.get(), entityMapperProvider.get()));
    }


    /**
     * Takes the members injector alongside the two providers, since FeedRepository has an injected
     * field as well as constructor parameters.
     */
    public static Factory<FeedRepository> create(
            MembersInjector<FeedRepository> membersInjector,
            Provider<FeedDataStoreFactory> dataStoreFactoryProvider,
            Provider<FeedEntityMapper> entityMapperProvider) {
        return new FeedRepository_Factory(membersInjector, dataStoreFactoryProvider, entityMapperProvider);
    }
}
