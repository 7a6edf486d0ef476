/*
 * Creates a FeedThemeAdapter from the provided Context and then runs the given members injector on
 * it.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedThemeAdapter_Factory implements Factory<FeedThemeAdapter> {
  private final MembersInjector<FeedThemeAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  public FeedThemeAdapter_Factory(
      MembersInjector<FeedThemeAdapter> membersInjector, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedThemeAdapter get() {
    // Every get() builds a new adapter. The component passes a no-op injector and wraps this
    // factory in DoubleCheck, so one adapter is built per component.
    return MembersInjectors.injectMembers(
        membersInjector, new FeedThemeAdapter(contextProvider.get()));
  }

  public static Factory<FeedThemeAdapter> create(
      MembersInjector<FeedThemeAdapter> membersInjector, Provider<Context> contextProvider) {
    return new FeedThemeAdapter_Factory(membersInjector, contextProvider);
  }
}
