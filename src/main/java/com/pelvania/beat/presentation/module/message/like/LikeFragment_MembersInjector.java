/*
 * Dagger MembersInjector that sets LikeFragment's presenter field from a Provider on each
 * injectMembers call, and throws NullPointerException for a null fragment. The constructor's
 * non-null check is an assert, so it runs only when Java assertions are enabled.
 */
package com.pelvania.beat.presentation.module.message.like;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikeFragment_MembersInjector
        implements MembersInjector<LikeFragment> {
    private final Provider<LikePresenter> presenterProvider;

    public LikeFragment_MembersInjector(Provider<LikePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LikeFragment> create(
            Provider<LikePresenter> presenterProvider) {
        return new LikeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LikeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
