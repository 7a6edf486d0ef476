/*
 * Dagger component that wires the account edit screen. A Builder takes a required AppComponent and
 * an optional AccountEditModule, initialize builds the provider graph once, and inject fills an
 * AccountEditFragment with its presenter. RxBus, UserRepository, WorkExecutor and ObserveScheduler
 * come from the AppComponent through null-checking adapter providers, and LoadEngine comes from
 * the module. The presenter provider is wrapped in DoubleCheck, so every fragment injected by one
 * component instance shares one presenter.
 */
package com.pelvania.beat.presentation.module.account.edit;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper_Factory;
import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountEditComponent implements AccountEditComponent {
  private Provider<LoadEngine> loadEngineProvider;
  private Provider<RxBus> eventBusProvider;
  private MembersInjector<AccountEditPresenter> presenterMembersInjector;
  private Provider<UserRepository> accountRepositoryProvider;
  private Provider<WorkExecutor> threadExecutorProvider;
  private Provider<ObserveScheduler> postExecutionThreadProvider;
  private Provider<AccountEditPresenter> presenterProvider;
  private MembersInjector<AccountEditFragment> fragmentMembersInjector;

  /**
   * Only the Builder calls this, after build() has checked the appComponent and filled in a
   * default module.
   */
  private DaggerAccountEditComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters because each create call captures the provider references as they are at that
   * moment. For example, presenterMembersInjector must come after loadEngineProvider and
   * eventBusProvider, and presenterProvider after all of them, or a null provider would be
   * captured.
   */
  private void initialize(final Builder builder) {  
    this.loadEngineProvider = AccountEditModule_ProvideLoadEngineFactory.create(builder.accountEditModule);
    // The RxBus is obtained from the AppComponent's getAppConfig method.
    this.eventBusProvider = new com_pelvania_beat_presentation_di_app_AppComponent_getAppConfig(builder.appComponent);
    this.presenterMembersInjector = AccountEditPresenter_MembersInjector.create(loadEngineProvider, eventBusProvider);
    this.accountRepositoryProvider = new com_pelvania_beat_presentation_di_app_AppComponent_getAccountRepository(builder.appComponent);
    this.threadExecutorProvider = new com_pelvania_beat_presentation_di_app_AppComponent_getThreadExecutor(builder.appComponent);
    this.postExecutionThreadProvider = new com_pelvania_beat_presentation_di_app_AppComponent_getPostExecutionThread(builder.appComponent);
    // DoubleCheck builds the presenter on the first get() and returns that same instance
    // afterwards. The mapper factory needs no dependencies, so it is created inline.
    this.presenterProvider = DoubleCheck.provider(AccountEditPresenter_Factory.create(presenterMembersInjector, accountRepositoryProvider, AccountModelMapper_Factory.create(), threadExecutorProvider, postExecutionThreadProvider));
    this.fragmentMembersInjector = AccountEditFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AccountEditFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AccountEditModule accountEditModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * A missing module is replaced with a default one, but a missing AppComponent fails here with
     * IllegalStateException naming the class.
     */
    public AccountEditComponent build() {
      if (accountEditModule == null) {
        this.accountEditModule = new AccountEditModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountEditComponent(this);
    }
  
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails immediately with NullPointerException rather than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  
    public Builder module(AccountEditModule accountEditModule) {
      this.accountEditModule = Preconditions.checkNotNull(accountEditModule);
      return this;
    }
  }

  private static class com_pelvania_beat_presentation_di_app_AppComponent_getAppConfig implements Provider<RxBus> {
    private final AppComponent appComponent;
  
    com_pelvania_beat_presentation_di_app_AppComponent_getAppConfig(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public RxBus get() {
      RxBus provided = appComponent.getAppConfig();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same null-checked pass-through as the RxBus adapter, for the account repository.
   */
  private static class com_pelvania_beat_presentation_di_app_AppComponent_getAccountRepository implements Provider<UserRepository> {
    private final AppComponent appComponent;
  
    com_pelvania_beat_presentation_di_app_AppComponent_getAccountRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public UserRepository get() {
      UserRepository provided = appComponent.getAccountRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same null-checked pass-through, for the work executor that runs repository calls.
   */
  private static class com_pelvania_beat_presentation_di_app_AppComponent_getThreadExecutor implements Provider<WorkExecutor> {
    private final AppComponent appComponent;
  
    com_pelvania_beat_presentation_di_app_AppComponent_getThreadExecutor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public WorkExecutor get() {
      WorkExecutor provided = appComponent.getThreadExecutor();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same null-checked pass-through, for the scheduler the image uploads observe on.
   */
  private static class com_pelvania_beat_presentation_di_app_AppComponent_getPostExecutionThread implements Provider<ObserveScheduler> {
    private final AppComponent appComponent;
  
    com_pelvania_beat_presentation_di_app_AppComponent_getPostExecutionThread(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public ObserveScheduler get() {
      ObserveScheduler provided = appComponent.getPostExecutionThread();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
