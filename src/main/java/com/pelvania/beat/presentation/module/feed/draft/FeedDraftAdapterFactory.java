/*
 * Builds FeedDraftAdapter instances for the dependency graph. Each get call takes a Context from
 * the provider, constructs a new adapter and runs the members injector over it before returning
 * it.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedDraftAdapterFactory implements Factory<FeedDraftAdapter> {
  private final MembersInjector<FeedDraftAdapter> injector;

  private final Provider<Context> contextProvider;

  public FeedDraftAdapterFactory(
      MembersInjector<FeedDraftAdapter> injector, Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null is stored as given.
    assert injector != null;
    this.injector = injector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedDraftAdapter get() {
    return MembersInjectors.injectMembers(injector, new FeedDraftAdapter(contextProvider.get()));
  }

  public static Factory<FeedDraftAdapter> create(
      MembersInjector<FeedDraftAdapter> injector, Provider<Context> contextProvider) {
    return new FeedDraftAdapterFactory(injector, contextProvider);
  }
}
