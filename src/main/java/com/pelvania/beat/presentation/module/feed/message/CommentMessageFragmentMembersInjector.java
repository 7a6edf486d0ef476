/*
 * A Dagger members injector that sets CommentMessageFragment's presenter field. injectMembers
 * delegates to injectPresenter, which rejects a null fragment with NullPointerException. Otherwise
 * it stores whatever presenterProvider.get() returns on that call.
 */
package com.pelvania.beat.presentation.module.feed.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentMessageFragmentMembersInjector implements MembersInjector<CommentMessageFragment> {
    private final Provider<CommentMessagePresenter> presenterProvider;

    public CommentMessageFragmentMembersInjector(Provider<CommentMessagePresenter> presenterProvider) {
        // The assert is checked only when Java assertions are enabled; otherwise a null provider
        // fails later, inside injectPresenter.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CommentMessageFragment> create(
            Provider<CommentMessagePresenter> presenterProvider) {
        return new CommentMessageFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CommentMessageFragment instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(CommentMessageFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
