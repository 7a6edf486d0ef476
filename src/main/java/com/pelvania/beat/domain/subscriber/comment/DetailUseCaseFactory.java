/*
 * Dagger Factory that builds a DetailUseCase on demand. The constructor keeps a members injector
 * and three providers. Each get() call asks every provider for a value, constructs a new
 * DetailUseCase with those values, and passes it through the members injector before returning it.
 */
package com.pelvania.beat.domain.subscriber.comment;

import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailUseCaseFactory implements Factory<DetailUseCase> {
  private final MembersInjector<DetailUseCase> membersInjector;
  private final Provider<CommentRepository> repositoryProvider;
  private final Provider<WorkExecutor> threadExecutorProvider;
  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  public DetailUseCaseFactory(
      MembersInjector<DetailUseCase> membersInjector,
      Provider<CommentRepository> repositoryProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider) {  
    // These asserts run only when the JVM enables assertions. Otherwise a null provider is stored,
    // and get() throws NullPointerException when it calls that provider.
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
  public DetailUseCase get() {  
    // Nothing is cached, so two get() calls yield two separate instances. Java evaluates the
    // arguments left to right, so the providers are queried in the order repository, executor,
    // scheduler.
    return MembersInjectors.injectMembers(
        membersInjector, 
        new DetailUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static shorthand for the constructor, typed as the Factory interface.
   */
  public static Factory<DetailUseCase> create(
      MembersInjector<DetailUseCase> membersInjector,
      Provider<CommentRepository> repositoryProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider) {  
    return new DetailUseCaseFactory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
