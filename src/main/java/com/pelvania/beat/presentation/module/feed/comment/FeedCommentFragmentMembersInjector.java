/*
 * Dagger members injector that fills FeedCommentFragment.presenter from a Provider; injectMembers
 * takes a raw Object and casts it, so any other type throws ClassCastException.
 */
package com.pelvania.beat.presentation.module.feed.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedCommentFragmentMembersInjector implements MembersInjector {
  private final Provider<FeedCommentPresenter> presenterProvider;

  public FeedCommentFragmentMembersInjector(Provider<FeedCommentPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // injectFragment throws on get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedCommentFragment> create(Provider<FeedCommentPresenter> presenterProvider) {
      return new FeedCommentFragmentMembersInjector(presenterProvider);
  }

  public void injectFragment(FeedCommentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((FeedCommentFragment) instance);
  }
}
