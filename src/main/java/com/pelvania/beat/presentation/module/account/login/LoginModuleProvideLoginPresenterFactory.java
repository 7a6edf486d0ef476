/*
 * Adapts LoginModule.provideLoginPresenter to a Dagger Factory. It holds the module and five
 * dependency providers, and on each get() it pulls a value from every provider and passes them to
 * the module. A null result is refused.
 */
package com.pelvania.beat.presentation.module.account.login;

import android.app.Activity;

import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModuleProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule loginModule;

  private final Provider<Activity> activityProvider;

  private final Provider<WorkExecutor> threadExecutorProvider;

  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> accountRepositoryProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  public LoginModuleProvideLoginPresenterFactory(
      LoginModule loginModule,
      Provider<Activity> activityProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider,
      Provider<UserRepository> accountRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    // These asserts run only with assertions enabled; otherwise a null is stored and fails later,
    // on get().
    assert loginModule != null;
    this.loginModule = loginModule;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert pushRepositoryProvider != null;
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Every provider is queried on each call, so caching depends on the providers passed in. The
    // arguments follow the parameter order of provideLoginPresenter, and their distinct types make
    // a swap fail to compile.
    return Preconditions.checkNotNull(
        loginModule.provideLoginPresenter(
            activityProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            accountRepositoryProvider.get(),
            pushRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, used by DaggerLoginComponent.
   */
  public static Factory<LoginPresenter> create(
      LoginModule loginModule,
      Provider<Activity> activityProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider,
      Provider<UserRepository> accountRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    return new LoginModuleProvideLoginPresenterFactory(
        loginModule,
        activityProvider,
        threadExecutorProvider,
        postExecutionThreadProvider,
        accountRepositoryProvider,
        pushRepositoryProvider);
  }
}
