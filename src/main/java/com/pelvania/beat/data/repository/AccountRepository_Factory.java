/*
 * Builds AccountRepository from Providers of its two dependencies. Each get call resolves both
 * providers and constructs a new repository; this factory caches nothing. The asserts reject null
 * providers only when Java assertions are enabled; otherwise a null provider fails later, at the
 * first get call.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.AccountEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.DataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {

    private final Provider<DataStoreFactory> dataStoreFactoryProvider;
    private final Provider<AccountEntityMapper> entityMapperProvider;

    public AccountRepository_Factory(Provider<DataStoreFactory> dataStoreFactoryProvider,
                                     Provider<AccountEntityMapper> entityMapperProvider) {
        assert dataStoreFactoryProvider != null;
        this.dataStoreFactoryProvider = dataStoreFactoryProvider;
        assert entityMapperProvider != null;
        this.entityMapperProvider = entityMapperProvider;
    }


    @Override
    public AccountRepository get() {
        // Arguments follow the constructor's parameter order: data store factory first, then
        // mapper; swapping the providers would not compile since their types differ.
        return new AccountRepository(
                dataStoreFactoryProvider.get(),
                entityMapperProvider.get());
    }


    /**
     * Static entry point that injection code calls instead of the constructor; it simply wraps the
     * two providers.
     */
    public static Factory<AccountRepository> create(Provider<DataStoreFactory> dataStoreFactoryProvider,
                                                    Provider<AccountEntityMapper> entityMapperProvider) {
        return new AccountRepository_Factory(dataStoreFactoryProvider,
                entityMapperProvider);
    }
}
