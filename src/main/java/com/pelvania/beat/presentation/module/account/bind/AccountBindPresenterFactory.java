/*
 * Dagger factory that produces AccountBindPresenter by pulling each of its six dependencies from a
 * Provider and passing them to AccountBindModule.providePresenter. It caches nothing, so every
 * get() asks each provider again and builds a new presenter. create is the static entry point that
 * wires a factory from the module and the providers.
 */
package com.pelvania.beat.presentation.module.account.bind;

import android.app.Activity;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountBindPresenterFactory implements Factory<AccountBindPresenter> {
  private final AccountBindModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<UserRepository> repositoryProvider;
  private final Provider<AccountModelMapper> mapperProvider;
  private final Provider<WorkExecutor> threadExecutorProvider;
  private final Provider<ObserveScheduler> postExecutionThreadProvider;
  private final Provider<RxBus> eventBusProvider;

  /**
   * The asserts reject null arguments only when Java assertions are enabled. Otherwise a null
   * provider is stored, and get() then fails with NullPointerException when it dereferences that
   * provider.
   */
  public AccountBindPresenterFactory(AccountBindModule module, 
      Provider<Activity> activityProvider, 
      Provider<UserRepository> repositoryProvider, 
      Provider<AccountModelMapper> mapperProvider, 
      Provider<WorkExecutor> threadExecutorProvider, 
      Provider<ObserveScheduler> postExecutionThreadProvider, 
      Provider<RxBus> eventBusProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AccountBindPresenter get() {  
    // The providers are read in providePresenter's parameter order: activity, repository, mapper,
    // thread executor, post-execution thread, event bus. Preconditions.checkNotNull turns a null
    // result into a NullPointerException with this message, so null never reaches the injected
    // presenter field.
    return Preconditions.checkNotNull(
        module.providePresenter(activityProvider.get(), repositoryProvider.get(), mapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get(), eventBusProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountBindPresenter> create(AccountBindModule module, 
      Provider<Activity> activityProvider, 
      Provider<UserRepository> repositoryProvider, 
      Provider<AccountModelMapper> mapperProvider, 
      Provider<WorkExecutor> threadExecutorProvider, 
      Provider<ObserveScheduler> postExecutionThreadProvider, 
      Provider<RxBus> eventBusProvider) {  
    // Same as calling the constructor directly; all the null checks happen there.
    return new AccountBindPresenterFactory(module, activityProvider, repositoryProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider, eventBusProvider);
  }
}
