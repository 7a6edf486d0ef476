/*
 * Sets FeedRepository's dataManager field from a Provider of RxBus; FeedRepository_Factory calls
 * it right after constructing the repository.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedRepository_MembersInjector implements  MembersInjector<FeedRepository> {

    private final Provider<RxBus> dataManagerProvider;

    public FeedRepository_MembersInjector(Provider<RxBus> dataManagerProvider){
        assert dataManagerProvider !=null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<FeedRepository> create(
            Provider<RxBus> dataManagerProvider) {
        return new FeedRepository_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(FeedRepository feedRepository) {
        // A null target fails fast with a clear message instead of at the field assignment.
        if (feedRepository == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether repositories share one RxBus depends on
        // how that provider is scoped.
        feedRepository.dataManager = dataManagerProvider.get();
    }
}
