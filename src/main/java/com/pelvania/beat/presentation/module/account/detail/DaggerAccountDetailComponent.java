/*
 * Builds the account-detail dependency graph on top of an AppComponent and uses it to inject an
 * AccountDetailFragment. The Builder collects the AppComponent, and build() rejects a missing one.
 * The constructor then runs initialize once, which wires providers that each pull one dependency
 * from the AppComponent on every get(). Those providers feed the presenter factory, whose result
 * is cached so this component hands out one presenter, and that provider feeds the fragment
 * injector that inject() runs. The assignment order in initialize matters because each injector or
 * factory captures the provider fields as they are at the moment it is created.
 */
package com.pelvania.beat.presentation.module.account.detail;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerAccountDetailComponent implements AccountDetailComponent {
  /**
   * Supplies the AppComponent's getAppConfig() value as an RxBus, and only the presenter members
   * injector reads it.
   */
  private javax.inject.Provider<RxBus> eventBusProvider;

  private MembersInjector<AccountDetailPresenter> presenterMembersInjector;

  private javax.inject.Provider<UserRepository> repositoryProvider;

  private javax.inject.Provider<WorkExecutor> threadExecutorProvider;

  private javax.inject.Provider<ObserveScheduler> postExecutionThreadProvider;

  private javax.inject.Provider<AccountDetailPresenter> presenterProvider;

  private MembersInjector<AccountDetailFragment> fragmentMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already checked that appComponent is set, so
   * every factory below captures a non-null AppComponent.
   */
  private DaggerAccountDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.eventBusProvider =
        new dagger.internal.Factory<RxBus>() {
          // Captured once, so every get() asks the same AppComponent, and a null from
          // getAppConfig() throws from checkNotNull instead of being injected.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxBus get() {
            return Preconditions.checkNotNull(
                appComponent.getAppConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // eventBusProvider must already be assigned here. Moving this above it would pass null into the
    // injector.
    this.presenterMembersInjector =
        AccountDetailPresenterMembersInjector.create(eventBusProvider);

    // Supplies the AppComponent's getAccountRepository() result as the presenter's UserRepository,
    // with the same null check as the event bus.
    this.repositoryProvider =
        new dagger.internal.Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The executor and the scheduler below are looked up on each get(), so the presenter receives
    // whatever the AppComponent returns when it is built.
    this.threadExecutorProvider =
        new dagger.internal.Factory<WorkExecutor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public WorkExecutor get() {
            return Preconditions.checkNotNull(
                appComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThreadProvider =
        new dagger.internal.Factory<ObserveScheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObserveScheduler get() {
            return Preconditions.checkNotNull(
                appComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the first get() build the presenter and later calls return that same
    // instance, so repeated inject() calls on this component share one presenter. The mapper comes
    // from its own factory rather than from the AppComponent.
    this.presenterProvider =
        DoubleCheck.provider(
            AccountDetailPresenterFactory.create(
                presenterMembersInjector,
                repositoryProvider,
                AccountModelMapper_Factory.create(),
                threadExecutorProvider,
                postExecutionThreadProvider));

    // This must follow the presenterProvider assignment for the same reason the presenter injector
    // follows eventBusProvider.
    this.fragmentMembersInjector =
        AccountDetailFragmentMembersInjector.create(presenterProvider);
  }

  /**
   * Sets the fragment's injected members, and because presenterProvider is cached, a second
   * fragment injected here receives the same presenter.
   */
  @Override
  public void inject(AccountDetailFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public AccountDetailComponent build() {
      // The check happens here rather than in the setter, so forgetting setAppComponent fails at
      // build time with the class name in the message.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountDetailComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // checkNotNull rejects null at once, so appComponent is only ever unset or non-null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
