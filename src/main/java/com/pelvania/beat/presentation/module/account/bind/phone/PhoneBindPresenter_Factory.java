/*
 * Builds PhoneBindPresenter instances from five providers. get pulls a repository, a mapper, an
 * executor and a scheduler, calls the constructor, then runs the members injector to fill eventBus
 * before returning. Each get makes a new presenter; sharing comes only from the DoubleCheck
 * wrapper that the component puts around this factory.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PhoneBindPresenter_Factory implements Factory<PhoneBindPresenter> {
  private final MembersInjector<PhoneBindPresenter> membersInjector;
  private final Provider<UserRepository> repositoryProvider;
  private final Provider<AccountModelMapper> mapperProvider;
  private final Provider<WorkExecutor> threadExecutorProvider;
  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  public PhoneBindPresenter_Factory(
      MembersInjector<PhoneBindPresenter> membersInjector,
      Provider<UserRepository> repositoryProvider,
      Provider<AccountModelMapper> mapperProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PhoneBindPresenter get() {  
    // The constructor arguments are fetched in parameter order on every call, and the object
    // returned is the same one that was constructed, now with eventBus set.
    return MembersInjectors.injectMembers(membersInjector, new PhoneBindPresenter(repositoryProvider.get(), mapperProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor; the component passes the mapper's own factory
   * here.
   */
  public static Factory<PhoneBindPresenter> create(
      MembersInjector<PhoneBindPresenter> membersInjector,
      Provider<UserRepository> repositoryProvider,
      Provider<AccountModelMapper> mapperProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider) {  
    return new PhoneBindPresenter_Factory(membersInjector, repositoryProvider, mapperProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
