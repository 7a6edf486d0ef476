/*
 * Supplies FeedPublishRepository by taking a FeedDraftRepository from sourceProvider and returning
 * it through AppModule.provideFeedPublishRepository.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.FeedDraftRepository;
import com.pelvania.beat.domain.repository.FeedPublishRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderRepositoryFactory implements Factory<FeedPublishRepository> {
  private final AppModule module;

  private final Provider<FeedDraftRepository> sourceProvider;

  /**
   * The asserts below are skipped unless the JVM has assertions enabled, so a null module or
   * provider is otherwise kept and only fails when get() calls into it.
   */
  public ReminderRepositoryFactory(
      AppModule module,
      Provider<FeedDraftRepository> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FeedPublishRepository get() {
    // Each call fetches anew; nothing is stored.
    return Preconditions.checkNotNull(
        module.provideFeedPublishRepository(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedPublishRepository> create(
      AppModule module,
          Provider<FeedDraftRepository> sourceProvider) {
    return new ReminderRepositoryFactory(module, sourceProvider);
  }
}
