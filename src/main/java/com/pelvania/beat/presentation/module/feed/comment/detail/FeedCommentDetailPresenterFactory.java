/*
 * Dagger factory for FeedCommentDetailPresenter: every get() call constructs a new presenter, runs
 * the members injector on it and then returns it, so callers receive separate, injected instances.
 */
package com.pelvania.beat.presentation.module.feed.comment.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FeedCommentDetailPresenterFactory implements Factory<FeedCommentDetailPresenter> {
    private final MembersInjector<FeedCommentDetailPresenter> membersInjector;

    public FeedCommentDetailPresenterFactory(MembersInjector<FeedCommentDetailPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FeedCommentDetailPresenter get() {
        // MembersInjectors.injectMembers fills the fields and returns the same instance it was
        // given.
        return MembersInjectors.injectMembers(membersInjector, new FeedCommentDetailPresenter());
    }

    public static Factory<FeedCommentDetailPresenter> create(MembersInjector<FeedCommentDetailPresenter> membersInjector) {
        return new FeedCommentDetailPresenterFactory(membersInjector);
    }
}
