/*
 * Supplies a new three-column FeedDraftLayoutManager on each get. It is built with a Context taken
 * from the provider at that moment and then run through the members injector, which the component
 * sets to a no-op.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedDraftLayoutManagerFactory implements Factory<FeedDraftLayoutManager> {
  private final MembersInjector<FeedDraftLayoutManager> injector;

  private final Provider<Context> contextProvider;

  public FeedDraftLayoutManagerFactory(
      MembersInjector<FeedDraftLayoutManager> injector, Provider<Context> contextProvider) {
    assert injector != null;
    this.injector = injector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedDraftLayoutManager get() {
    return MembersInjectors.injectMembers(
        injector, new FeedDraftLayoutManager(contextProvider.get()));
  }

  /**
   * Static form of the constructor, used by the component.
   */
  public static Factory<FeedDraftLayoutManager> create(
      MembersInjector<FeedDraftLayoutManager> injector, Provider<Context> contextProvider) {
    return new FeedDraftLayoutManagerFactory(injector, contextProvider);
  }
}
