/*
 * Sets a FeedListFragment's injectedPresenter from a FeedSettings provider, either through
 * injectMembers or through the static helper for callers that hold their own provider.
 */
package com.pelvania.beat.presentation.module.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedListFragment_MembersInjector implements MembersInjector<FeedListFragment> {
  private Provider<FeedSettings> presenterProvider;

  public FeedListFragment_MembersInjector() {}

  public FeedListFragment_MembersInjector(Provider<FeedSettings> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FeedListFragment instance) {
    // A null fragment is rejected before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.injectedPresenter = presenterProvider.get();
  }

  /**
   * Static form for code that supplies its own provider; it calls get() once per call.
   */
  public static void injectPresenterProvider(
      FeedListFragment instance, Provider<FeedSettings> presenterProvider) {
    instance.injectedPresenter = presenterProvider.get();
  }
}
