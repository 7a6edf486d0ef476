/*
 * Wires the phone bind screen: the Builder takes an AppComponent, initialize turns its event-bus,
 * repository and scheduler getters into providers, and inject hands a ChangePhoneBindFragment its
 * presenter. The order inside initialize matters, because each injector or factory captures the
 * providers assigned before it, so moving a line above the provider it reads would capture null.
 * The presenter provider is memoized, so every fragment injected through one component instance
 * shares one PhoneBindPresenter.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper_Factory;
import com.pelvania.beat.presentation.module.account.bind.AccountBindModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhoneBindComponent implements ChangePhoneBindComponent {
  /**
   * Feeds PhoneBindPresenter.eventBus, and its value comes from AppComponent.getAppConfig on every
   * get.
   */
  private Provider<RxBus> accountStoreProvider;

  private MembersInjector<PhoneBindPresenter> presenterMembersInjector;

  private Provider<UserRepository> repositoryProvider;

  private Provider<WorkExecutor> threadExecutorProvider;

  private Provider<ObserveScheduler> postExecutionThreadProvider;

  private Provider<PhoneBindPresenter> presenterProvider;

  private MembersInjector<ChangePhoneBindFragment> fragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already rejected a missing AppComponent.
   */
  private DaggerPhoneBindComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.accountStoreProvider = new Factory<RxBus>() {
      // The AppComponent is captured when the factory is created, so the builder need not outlive
      // initialize. The getter itself runs again on each get, and a null result throws
      // NullPointerException with the message below.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxBus get() {  
        return Preconditions.checkNotNull(
            appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.presenterMembersInjector = PhoneBindPresenter_MembersInjector.create(accountStoreProvider);
    this.repositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {  
        return Preconditions.checkNotNull(
            appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<WorkExecutor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public WorkExecutor get() {  
        return Preconditions.checkNotNull(
            appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<ObserveScheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ObserveScheduler get() {  
        return Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck memoizes the result: the first get constructs the presenter and injects
    // eventBus, and later gets return that same object. The mapper comes from its own factory
    // rather than from AppComponent.
    this.presenterProvider = DoubleCheck.provider(PhoneBindPresenter_Factory.create(presenterMembersInjector, repositoryProvider, AccountModelMapper_Factory.create(), threadExecutorProvider, postExecutionThreadProvider));
    this.fragmentMembersInjector = ChangePhoneBindFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ChangePhoneBindFragment fragment) {  
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException if appComponent was never set, for example when
     * builder().build() is called alone.
     */
    public ChangePhoneBindComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneBindComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Deprecated
    public Builder bindModule(AccountBindModule accountBindModule) {  
      Preconditions.checkNotNull(accountBindModule);
      return this;
    }
  }
}
