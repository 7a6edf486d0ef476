/*
 * Supplies a new FeedDraftItemDecoration on each get. It is built with a Context taken from the
 * provider at that moment and then passed through the members injector, which the component sets
 * to a no-op.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedDraftItemDecorationFactory implements Factory<FeedDraftItemDecoration> {
  private final MembersInjector<FeedDraftItemDecoration> injector;

  private final Provider<Context> contextProvider;

  public FeedDraftItemDecorationFactory(
      MembersInjector<FeedDraftItemDecoration> injector, Provider<Context> contextProvider) {
    assert injector != null;
    this.injector = injector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedDraftItemDecoration get() {
    return MembersInjectors.injectMembers(
        injector, new FeedDraftItemDecoration(contextProvider.get()));
  }

  /**
   * Static form of the constructor, used by the component.
   */
  public static Factory<FeedDraftItemDecoration> create(
      MembersInjector<FeedDraftItemDecoration> injector, Provider<Context> contextProvider) {
    return new FeedDraftItemDecorationFactory(injector, contextProvider);
  }
}
