/*
 * Builds AccountEditPresenter instances for Dagger. Each get() pulls one value from each of the
 * four constructor providers, constructs the presenter, and then hands it to the members injector,
 * so loadEngine and eventBus are filled before the presenter is returned.
 * DaggerAccountEditComponent wraps this factory in DoubleCheck, so within one component the
 * construction runs once.
 */
package com.pelvania.beat.presentation.module.account.edit;

import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountEditPresenter_Factory implements Factory<AccountEditPresenter> {
  private final MembersInjector<AccountEditPresenter> loadMembersInjector;
  private final Provider<UserRepository> accountRepositoryProvider;
  private final Provider<AccountModelMapper> accountMapperProvider;
  private final Provider<WorkExecutor> threadExecutorProvider;
  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  public AccountEditPresenter_Factory(
      MembersInjector<AccountEditPresenter> loadMembersInjector,
      Provider<UserRepository> accountRepositoryProvider, Provider<AccountModelMapper> accountMapperProvider, Provider<WorkExecutor> threadExecutorProvider, Provider<ObserveScheduler> postExecutionThreadProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with NullPointerException on the first get().
    assert loadMembersInjector != null;
    this.loadMembersInjector = loadMembersInjector;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert accountMapperProvider != null;
    this.accountMapperProvider = accountMapperProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AccountEditPresenter get() {
    return createPresenter();
  }

  /**
   * Static entry point that does the same as the constructor; the component uses this form.
   */
  public static Factory<AccountEditPresenter> create(
      MembersInjector<AccountEditPresenter> loadMembersInjector,
      Provider<UserRepository> accountRepositoryProvider, Provider<AccountModelMapper> accountMapperProvider, Provider<WorkExecutor> threadExecutorProvider, Provider<ObserveScheduler> postExecutionThreadProvider) {
    return new AccountEditPresenter_Factory(loadMembersInjector, accountRepositoryProvider, accountMapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Constructor arguments are resolved first and the fields are injected afterwards, which is why
   * the presenter's constructor sees null loadEngine and eventBus.
   */
  public AccountEditPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        loadMembersInjector,
        new AccountEditPresenter(
        		accountRepositoryProvider.get(), 
            accountMapperProvider.get(), 
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get()));
  }
}
