/*
 * Dagger Factory for TextUseCase. It holds a members injector and three providers, and on each
 * get() takes one value from each provider. It then constructs a new TextUseCase with those values
 * and passes it through member injection before returning it.
 */
package com.pelvania.beat.domain.subscriber.feedback;

import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TextUseCaseFactory implements Factory<TextUseCase> {
  private final MembersInjector<TextUseCase> membersInjector;
  private final Provider<FeedbackRepository> repositoryProvider;
  private final Provider<WorkExecutor> threadExecutorProvider;
  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  public TextUseCaseFactory(
      MembersInjector<TextUseCase> membersInjector,
      Provider<FeedbackRepository> repositoryProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider) {  
    // These null checks only execute when assertions are enabled. Otherwise a null provider is
    // stored, and get() later throws NullPointerException when calling it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;  
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;  
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public TextUseCase get() {  
    // A new TextUseCase is built on every call, with no caching. The providers are queried once
    // each, in argument order.
    return MembersInjectors.injectMembers(
        membersInjector, 
        new TextUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static shorthand that just calls the constructor.
   */
  public static Factory<TextUseCase> create(
      MembersInjector<TextUseCase> membersInjector,
      Provider<FeedbackRepository> repositoryProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider) {  
    return new TextUseCaseFactory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
