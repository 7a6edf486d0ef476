/*
 * Dagger members injector for FeedCommentDetailFragment: injectMembers writes whatever the
 * presenter provider returns into the fragment's package-visible presenter field, and create is a
 * static shorthand for the constructor.
 */
package com.pelvania.beat.presentation.module.feed.comment.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedCommentDetailFragmentMembersInjector implements MembersInjector<FeedCommentDetailFragment> {
    private final Provider<FeedCommentDetailPresenter> presenterProvider;

    public FeedCommentDetailFragmentMembersInjector(Provider<FeedCommentDetailPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // and fails later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(FeedCommentDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<FeedCommentDetailFragment> create(Provider<FeedCommentDetailPresenter> presenterProvider) {
        return new FeedCommentDetailFragmentMembersInjector(presenterProvider);
    }
}
