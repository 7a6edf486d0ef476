/*
 * Dagger members injector for FeedDetailFragment: injectMembers sets the fragment's presenter
 * field to whatever the provider returns, and create wraps the constructor.
 */
package com.pelvania.beat.presentation.module.feed.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedDetailFragmentMembersInjector implements MembersInjector<FeedDetailFragment> {
    private final Provider<FeedDetailPresenter> presenterProvider;

    public FeedDetailFragmentMembersInjector(Provider<FeedDetailPresenter> presenterProvider) {
        // Checked only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(FeedDetailFragment instance) {
        // A null fragment is rejected with a NullPointerException before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<FeedDetailFragment> create(Provider<FeedDetailPresenter> presenterProvider) {
        return new FeedDetailFragmentMembersInjector(presenterProvider);
    }
}
