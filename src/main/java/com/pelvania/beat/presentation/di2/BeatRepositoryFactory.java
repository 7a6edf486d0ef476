/*
 * Supplies the domain CommentRepository by getting the data-layer CommentRepository from
 * sourceProvider and passing it to AppModule.provideBeatRepository.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.domain.repository.CommentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BeatRepositoryFactory implements Factory<CommentRepository> {
  private final AppModule module;

  /**
   * Written fully qualified because the domain CommentRepository imported above has the same
   * simple name.
   */
  private final Provider<com.pelvania.beat.data.repository.CommentRepository> sourceProvider;

  public BeatRepositoryFactory(
      AppModule module,
      Provider<com.pelvania.beat.data.repository.CommentRepository> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CommentRepository get() {
    // No caching happens here, so each get() pulls from sourceProvider and calls the module method
    // again; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBeatRepository(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentRepository> create(
      AppModule module,
          Provider<com.pelvania.beat.data.repository.CommentRepository> sourceProvider) {
    return new BeatRepositoryFactory(module, sourceProvider);
  }
}
