/*
 * Supplies FeedSettings by taking a FeedSettingsImpl from sourceProvider and passing it through
 * AppModule.provideFeedPresenter.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.feed.FeedSettingsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedPresenterFactory implements Factory<FeedSettings> {
  private final AppModule module;

  private final Provider<FeedSettingsImpl> sourceProvider;

  /**
   * Arguments are checked only by assert, so with assertions disabled a null is accepted here and
   * surfaces as a NullPointerException inside get().
   */
  public FeedPresenterFactory(AppModule module, Provider<FeedSettingsImpl> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FeedSettings get() {
    // Each call goes back to sourceProvider; no instance is kept.
    return Preconditions.checkNotNull(
        module.provideFeedPresenter(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedSettings> create(
      AppModule module, Provider<FeedSettingsImpl> sourceProvider) {
    return new FeedPresenterFactory(module, sourceProvider);
  }
}
