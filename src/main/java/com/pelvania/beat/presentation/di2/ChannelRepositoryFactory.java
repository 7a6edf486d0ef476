/*
 * Supplies FeedbackRepository by taking a VersionRepositoryImpl from sourceProvider and passing it
 * through AppModule.provideChannelRepository, which returns the same object under the
 * FeedbackRepository type.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.VersionRepositoryImpl;
import com.pelvania.beat.domain.repository.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelRepositoryFactory implements Factory<FeedbackRepository> {
  private final AppModule module;

  private final Provider<VersionRepositoryImpl> sourceProvider;

  public ChannelRepositoryFactory(
      AppModule module,
      Provider<VersionRepositoryImpl> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FeedbackRepository get() {
    // sourceProvider.get() runs first, then the module method; if the module returns null,
    // checkNotNull throws NullPointerException instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideChannelRepository(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackRepository> create(
      AppModule module,
          Provider<VersionRepositoryImpl> sourceProvider) {
    return new ChannelRepositoryFactory(module, sourceProvider);
  }
}
