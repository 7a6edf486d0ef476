/*
 * Supplies the domain FeedRepository by getting the data-layer FeedRepository from sourceProvider
 * and passing it through AppModule.provideFeedRepository.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.domain.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionRepositoryFactory implements Factory<FeedRepository> {
  private final AppModule module;

  /**
   * Fully qualified because the imported domain FeedRepository has the same simple name; this
   * provider yields the data-layer class.
   */
  private final Provider<com.pelvania.beat.data.repository.FeedRepository> sourceProvider;

  public SubscriptionRepositoryFactory(
      AppModule module,
      Provider<com.pelvania.beat.data.repository.FeedRepository> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FeedRepository get() {
    // Every get() repeats the lookup and the module call, throwing NullPointerException with the
    // message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideFeedRepository(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedRepository> create(
      AppModule module,
          Provider<com.pelvania.beat.data.repository.FeedRepository> sourceProvider) {
    return new SubscriptionRepositoryFactory(module, sourceProvider);
  }
}
