/*
 * Dagger factory that builds AccountDetailPresenter with constructor-injected dependencies and
 * then runs its members injector to fill field-injected ones. A new presenter is created on every
 * get, with each dependency drawn freshly from its provider.
 */
package com.pelvania.beat.presentation.module.account.detail;

import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountDetailPresenterFactory implements Factory<AccountDetailPresenter> {
  private final MembersInjector<AccountDetailPresenter> membersInjector;

  private final Provider<UserRepository> accountRepositoryProvider;

  private final Provider<AccountModelMapper> accountModelMapperProvider;

  private final Provider<WorkExecutor> threadExecutorProvider;

  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  /**
   * The asserts check that no provider is null only when assertions are enabled; otherwise null
   * providers are stored as given.
   */
  public AccountDetailPresenterFactory(MembersInjector<AccountDetailPresenter> membersInjector, Provider<UserRepository> accountRepositoryProvider, Provider<AccountModelMapper> accountModelMapperProvider, Provider<WorkExecutor> threadExecutorProvider, Provider<ObserveScheduler> postExecutionThreadProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert accountModelMapperProvider != null;
    this.accountModelMapperProvider = accountModelMapperProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AccountDetailPresenter get() {  
    return createPresenter();
  }

  public static Factory<AccountDetailPresenter> create(MembersInjector<AccountDetailPresenter> membersInjector, Provider<UserRepository> accountRepositoryProvider, Provider<AccountModelMapper> accountModelMapperProvider, Provider<WorkExecutor> threadExecutorProvider, Provider<ObserveScheduler> postExecutionThreadProvider) {  
    return new AccountDetailPresenterFactory(membersInjector, accountRepositoryProvider, accountModelMapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * The constructor receives the repository, mapper, executor and scheduler.
   * MembersInjectors.injectMembers then sets eventBus on the new instance and returns that same
   * instance.
   */
  public AccountDetailPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new AccountDetailPresenter(accountRepositoryProvider.get(), accountModelMapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }
}
