/*
 * Lets the graph resolve VersionRepository requests to a FeedThemeRepository instance; the module
 * method returns its argument as is, so both types name the same object.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.FeedThemeRepository;
import com.pelvania.beat.domain.repository.VersionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VersionRepository by passing a FeedThemeRepository from sourceProvider through
 * provideThemeRepository. The class name does not match the bound type.
 */
public final class UserRepositoryFactory implements Factory<VersionRepository> {
  private final AppModule module;

  private final Provider<FeedThemeRepository> sourceProvider;

  /**
   * The asserts only fire when the JVM runs with assertions enabled; otherwise null arguments are
   * stored and fail at the first get().
   */
  public UserRepositoryFactory(
      AppModule module,
      Provider<FeedThemeRepository> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public VersionRepository get() {
    // Each call pulls from sourceProvider again and throws NullPointerException with this message
    // if the module returns null.
    return Preconditions.checkNotNull(
        module.provideThemeRepository(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionRepository> create(
      AppModule module,
          Provider<FeedThemeRepository> sourceProvider) {
    return new UserRepositoryFactory(module, sourceProvider);
  }
}
