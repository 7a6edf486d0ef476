/*
 * Fills a MineFeedFragment's injectable state from two providers. The base-class field is set
 * through FeedListFragment_MembersInjector, and the fragment's own minePresenter is set directly.
 * create is the static entry point that builds one injector holding both providers.
 */
package com.pelvania.beat.presentation.module.feed.mine;

import com.pelvania.beat.presentation.module.feed.FeedListFragment_MembersInjector;
import com.pelvania.beat.presentation.module.feed.FeedSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFeedFragmentInjector implements MembersInjector<MineFeedFragment> {
  private final Provider<FeedSettings> listProvider;
  private final Provider<MineFeedPresenter> presenterProvider;

  /**
   * Each assert runs only when Java assertions are enabled; without them, a null provider is
   * stored as it is.
   */
  public MineFeedFragmentInjector(Provider<FeedSettings> listProvider, Provider<MineFeedPresenter> presenterProvider) {
    assert listProvider != null;
    this.listProvider = listProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineFeedFragment> create(
      Provider<FeedSettings> listProvider, Provider<MineFeedPresenter> presenterProvider) {
    return new MineFeedFragmentInjector(listProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MineFeedFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Base-class injection comes first, then the subclass field. The FeedSettings provider
      // itself is passed on, not a value taken from it.
      FeedListFragment_MembersInjector.injectPresenterProvider(instance, listProvider);
      // One presenter is taken from the provider on each injection, so injecting again replaces
      // minePresenter with whatever get returns at that time.
      instance.minePresenter = presenterProvider.get();
  }
}
