/*
 * Supplies NotificationRepository by taking a MessageRepositoryImpl from sourceProvider and
 * passing it through AppModule.provideTrackRepository, which returns it under the
 * NotificationRepository type.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.MessageRepositoryImpl;
import com.pelvania.beat.domain.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackRepositoryFactory implements Factory<NotificationRepository> {
  private final AppModule module;

  private final Provider<MessageRepositoryImpl> sourceProvider;

  /**
   * Both arguments are guarded only by assert; with assertions off, a null is stored and the
   * failure moves to the first get().
   */
  public TrackRepositoryFactory(
      AppModule module,
      Provider<MessageRepositoryImpl> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public NotificationRepository get() {
    // No caching: each call repeats the lookup.
    return Preconditions.checkNotNull(
        module.provideTrackRepository(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationRepository> create(
      AppModule module,
          Provider<MessageRepositoryImpl> sourceProvider) {
    return new TrackRepositoryFactory(module, sourceProvider);
  }
}
