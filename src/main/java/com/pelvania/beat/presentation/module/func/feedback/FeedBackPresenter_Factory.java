/*
 * Creates FeedBackPresenter instances. Each get pulls a use case, a user repository and a mapper
 * from its providers, constructs the presenter, and passes it through the members injector before
 * returning it. DaggerFeedBackComponent wraps this factory in DoubleCheck, so within one component
 * get runs only for the first request.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import com.pelvania.beat.domain.subscriber.feedback.TextUseCase;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final MembersInjector<FeedBackPresenter> membersInjector;
  private final Provider<TextUseCase> useCaseProvider;
  private final Provider<UserRepository> repositoryProvider;
  private final Provider<AccountModelMapper> mapperProvider;

  public FeedBackPresenter_Factory(MembersInjector<FeedBackPresenter> membersInjector,
                                      Provider<TextUseCase> useCaseProvider,
                                      Provider<UserRepository> repositoryProvider,
                                      Provider<AccountModelMapper> mapperProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces later,
    // in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public static Factory<FeedBackPresenter> create(MembersInjector<FeedBackPresenter> membersInjector,
                                                  Provider<TextUseCase> useCaseProvider,
                                                  Provider<UserRepository> repositoryProvider,
                                                  Provider<AccountModelMapper> mapperProvider) {
    return new FeedBackPresenter_Factory(membersInjector, useCaseProvider, repositoryProvider, mapperProvider);
  }

  @Override
  public FeedBackPresenter get() {
    // Providers are queried in constructor argument order on every call; with the noOp injector
    // used by the component, the injection step returns the presenter unchanged.
    return MembersInjectors.injectMembers(membersInjector, new FeedBackPresenter(useCaseProvider.get(), repositoryProvider.get(), mapperProvider.get()));
  }
}
