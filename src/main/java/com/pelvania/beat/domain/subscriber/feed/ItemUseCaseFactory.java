/*
 * Dagger Factory for ItemUseCase, holding a members injector plus providers for the repository,
 * the executor and the observe scheduler. get() pulls one value from each provider, builds a new
 * ItemUseCase and runs the members injector on it before handing it back.
 */
package com.pelvania.beat.domain.subscriber.feed;

import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ItemUseCaseFactory implements Factory<ItemUseCase> {
  private final MembersInjector<ItemUseCase> membersInjector;
  private final Provider<FeedRepository> repositoryProvider;
  private final Provider<WorkExecutor> threadExecutorProvider;
  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  public ItemUseCaseFactory(
      MembersInjector<ItemUseCase> membersInjector,
      Provider<FeedRepository> repositoryProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider) {  
    // These checks only fire when assertions are enabled. Without them a null provider is kept,
    // and get() throws NullPointerException on its first use.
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
  public ItemUseCase get() {  
    // A fresh instance comes back on every call, because nothing is cached here. Each provider is
    // queried once per call, left to right.
    return MembersInjectors.injectMembers(
        membersInjector, 
        new ItemUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that simply calls the constructor.
   */
  public static Factory<ItemUseCase> create(
      MembersInjector<ItemUseCase> membersInjector,
      Provider<FeedRepository> repositoryProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider) {  
    return new ItemUseCaseFactory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
