/*
 * Dagger MembersInjector that fills CommentFragment's presenter field from a Provider. The
 * constructor's non-null check is an assert, so it runs only when Java assertions are enabled.
 * injectMembers throws NullPointerException for a null fragment and otherwise asks the provider
 * for a presenter on each call.
 */
package com.pelvania.beat.presentation.module.message.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentFragment_MembersInjector
        implements MembersInjector<CommentFragment> {
    private final Provider<CommentPresenter> presenterProvider;

    public CommentFragment_MembersInjector(
            Provider<CommentPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CommentFragment> create(
            Provider<CommentPresenter> presenterProvider) {
        return new CommentFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CommentFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
