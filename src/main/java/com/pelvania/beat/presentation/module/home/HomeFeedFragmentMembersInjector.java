/*
 * Fills a HomeFeedFragment's injected members from two providers held since construction. The
 * FeedSettings provider goes to the base-class field through FeedListFragment_MembersInjector, and
 * feedPresenter receives feedPresenterProvider.get() on each injectMembers call.
 */
package com.pelvania.beat.presentation.module.home;

import com.pelvania.beat.presentation.module.feed.FeedListFragment_MembersInjector;
import com.pelvania.beat.presentation.module.feed.FeedSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFeedFragmentMembersInjector implements MembersInjector<HomeFeedFragment> {
  private final Provider<FeedSettings> presenterProvider;
  private final Provider<HomeFeedPresenter> feedPresenterProvider;

  public HomeFeedFragmentMembersInjector(Provider<FeedSettings> presenterProvider, Provider<HomeFeedPresenter> feedPresenterProvider) {  
    // Each assert rejects a null provider only when assertions are enabled; otherwise the value is
    // stored as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert feedPresenterProvider != null;
    this.feedPresenterProvider = feedPresenterProvider;
  }

  public static MembersInjector<HomeFeedFragment> create(Provider<FeedSettings> presenterProvider, Provider<HomeFeedPresenter> feedPresenterProvider) {  
      return new HomeFeedFragmentMembersInjector(presenterProvider, feedPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFeedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field is filled before the subclass's own, and it receives the provider
    // itself rather than a value.
    FeedListFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    instance.feedPresenter = feedPresenterProvider.get();
  }
}
