/*
 * Fills a LikeFeedFragment's injectable state from two providers. The base-class field is set
 * through FeedListFragment_MembersInjector, and the fragment's own likePresenter is set directly.
 * create is the static entry point that builds one injector holding both providers.
 */
package com.pelvania.beat.presentation.module.feed.like;

import com.pelvania.beat.presentation.module.feed.FeedListFragment_MembersInjector;
import com.pelvania.beat.presentation.module.feed.FeedSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikeFeedFragmentInjector implements MembersInjector<LikeFeedFragment> {
  private final Provider<FeedSettings> listProvider;
  private final Provider<LikeFeedPresenter> presenterProvider;

  /**
   * Each assert runs only when Java assertions are enabled; without them, a null provider is
   * stored as it is.
   */
  public LikeFeedFragmentInjector(Provider<FeedSettings> listProvider, Provider<LikeFeedPresenter> presenterProvider) {
    assert listProvider != null;
    this.listProvider = listProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LikeFeedFragment> create(
      Provider<FeedSettings> listProvider, Provider<LikeFeedPresenter> presenterProvider) {
    return new LikeFeedFragmentInjector(listProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LikeFeedFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Base-class injection comes first, then the subclass field. The FeedSettings provider
      // itself is passed on, not a value taken from it.
      FeedListFragment_MembersInjector.injectPresenterProvider(instance, listProvider);
      // One presenter is taken from the provider on each injection, so injecting again replaces
      // likePresenter with whatever get returns at that time.
      instance.likePresenter = presenterProvider.get();
  }
}
