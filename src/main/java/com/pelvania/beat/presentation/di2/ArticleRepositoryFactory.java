/*
 * Supplies UserRepository by taking an AccountRepository from sourceProvider and passing it
 * through AppModule.provideArticleRepository, which returns the same object under the
 * UserRepository type.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.AccountRepository;
import com.pelvania.beat.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleRepositoryFactory implements Factory<UserRepository> {
  private final AppModule module;

  private final Provider<AccountRepository> sourceProvider;

  /**
   * The asserts check for null only when the JVM runs with assertions enabled; otherwise a null is
   * stored and fails at the first get().
   */
  public ArticleRepositoryFactory(AppModule module, Provider<AccountRepository> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        module.provideArticleRepository(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      AppModule module, Provider<AccountRepository> sourceProvider) {
    return new ArticleRepositoryFactory(module, sourceProvider);
  }
}
