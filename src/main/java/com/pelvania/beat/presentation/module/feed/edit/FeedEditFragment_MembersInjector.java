/*
 * Fills a FeedEditFragment's presenter and themeAdapter fields from two providers given at
 * creation.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedEditFragment_MembersInjector implements MembersInjector<FeedEditFragment> {
  private final Provider<FeedEditPresenter> presenterProvider;

  private final Provider<FeedThemeAdapter> adapterProvider;

  public FeedEditFragment_MembersInjector(
      Provider<FeedEditPresenter> presenterProvider, Provider<FeedThemeAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FeedEditFragment> create(
      Provider<FeedEditPresenter> presenterProvider, Provider<FeedThemeAdapter> adapterProvider) {
    return new FeedEditFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FeedEditFragment instance) {
    // A null target throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked on every call. The component passes memoized ones, so repeated
    // calls assign the same presenter and adapter.
    instance.presenter = presenterProvider.get();
    instance.themeAdapter = adapterProvider.get();
  }
}
