/*
 * Fills a FeedBackFragment's presenter field from the given provider; injectMembers simply
 * delegates to injectFields.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackFragment_MembersInjector implements MembersInjector<FeedBackFragment> {
  private final Provider<FeedBackPresenter> presenterProvider;

  public FeedBackFragment_MembersInjector(Provider<FeedBackPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedBackFragment> create(Provider<FeedBackPresenter> presenterProvider) {
    return new FeedBackFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedBackFragment instance) {
    injectFields(instance);
  }

  public void injectFields(FeedBackFragment instance) {
    // A null fragment throws NullPointerException. Every call asks the provider again, and in
    // DaggerFeedBackComponent that provider returns the memoized presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
