/*
 * Builds the login screen's object graph and injects its presenter into a LoginActivity. The
 * Builder collects the modules and the AppComponent, build() checks them, and the constructor
 * wires the providers in initialize(). The Activity and the presenter are wrapped in DoubleCheck,
 * so one component instance yields at most one of each. The four AppComponent-backed factories
 * keep no cache and ask the AppComponent again on every get().
 */
package com.pelvania.beat.presentation.module.account.login;

import android.app.Activity;

import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di2.ActivityFactory;
import com.pelvania.beat.presentation.di2.ActivityModule;
import com.pelvania.beat.presentation.di.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Login screen wiring. ActivityModule supplies the Activity, LoginModule the presenter, and
 * AppComponent the executors and repositories.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Activity> activityProvider;

  private Provider<WorkExecutor> threadExecutorProvider;

  private Provider<ObserveScheduler> postExecutionThreadProvider;

  private Provider<UserRepository> accountRepositoryProvider;

  private Provider<PushRepository> pushRepositoryProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: the presenter factory receives the five providers assigned above it,
   * and the members injector receives the presenter provider. Moving a line earlier would hand a
   * null provider forward, which the receiving asserts catch only when assertions are enabled.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck creates the Activity on the first get() and returns that same instance on every
    // later call.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

    // Each anonymous factory reads builder.appComponent once, when it is created, and calls the
    // component method on every get(). A null result throws NullPointerException with the given
    // message instead of reaching the presenter.
    this.threadExecutorProvider =
        new Factory<WorkExecutor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public WorkExecutor get() {
            return Preconditions.checkNotNull(
                appComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThreadProvider =
        new Factory<ObserveScheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObserveScheduler get() {
            return Preconditions.checkNotNull(
                appComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.accountRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.pushRepositoryProvider =
        new Factory<PushRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PushRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getPushOauthRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Because of DoubleCheck, repeated inject calls on one component receive the same
    // LoginPresenter, and its inputs are fetched only on the first call.
    this.loginPresenterProvider = DoubleCheck.provider(LoginModuleProvideLoginPresenterFactory
        .create(
            builder.loginModule,
            activityProvider,
            threadExecutorProvider,
            postExecutionThreadProvider,
            accountRepositoryProvider,
            pushRepositoryProvider));

    this.loginActivityMembersInjector =
        LoginActivityMembersInjector.create(loginPresenterProvider);
  }

  /**
   * A null activity is rejected by the members injector with NullPointerException.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each setter throws NullPointerException on null at once, so passing null cannot be used to
     * reach the LoginModule default in build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * ActivityModule is checked before AppComponent, so when both are missing only ActivityModule
     * is reported. A missing LoginModule is replaced by a new one because it needs no arguments.
     */
    public LoginComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }
  }
}
