/*
 * A Dagger factory for CommentMessagePresenter. Each get() builds a new presenter with the
 * no-argument constructor, then runs the members injector on it before returning it.
 */
package com.pelvania.beat.presentation.module.feed.message;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentMessagePresenterFactory implements Factory<CommentMessagePresenter> {
    private final MembersInjector<CommentMessagePresenter> membersInjector;

    public CommentMessagePresenterFactory(
            MembersInjector<CommentMessagePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<CommentMessagePresenter> create(
            MembersInjector<CommentMessagePresenter> membersInjector) {
        return new CommentMessagePresenterFactory(membersInjector);
    }

    @Override
    public CommentMessagePresenter get() {
        return newInstance();
    }

    public CommentMessagePresenter newInstance() {
        // MembersInjectors.injectMembers returns the same instance after injecting it, so callers
        // receive the populated presenter.
        return MembersInjectors.injectMembers(membersInjector, new CommentMessagePresenter());
    }
}
