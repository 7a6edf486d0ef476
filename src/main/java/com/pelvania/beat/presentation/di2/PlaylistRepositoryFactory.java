/*
 * Supplies PushRepository by taking a PushOauthRepositoryImpl from sourceProvider and returning it
 * through AppModule.providePlaylistRepository under the PushRepository type.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.PushOauthRepositoryImpl;
import com.pelvania.beat.domain.repository.PushRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistRepositoryFactory implements Factory<PushRepository> {
  private final AppModule module;

  private final Provider<PushOauthRepositoryImpl> sourceProvider;

  public PlaylistRepositoryFactory(
      AppModule module,
      Provider<PushOauthRepositoryImpl> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PushRepository get() {
    // The provider lookup and the module call both repeat on every get(); a null from the module
    // becomes a NullPointerException carrying the message, so the caller gets either a value or an
    // exception.
    return Preconditions.checkNotNull(
        module.providePlaylistRepository(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushRepository> create(
      AppModule module,
          Provider<PushOauthRepositoryImpl> sourceProvider) {
    return new PlaylistRepositoryFactory(module, sourceProvider);
  }
}
