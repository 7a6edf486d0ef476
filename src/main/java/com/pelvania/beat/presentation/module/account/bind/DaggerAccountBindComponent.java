/*
 * Assembles the account bind screen's dependencies and injects its presenter into
 * AccountBindActivity. The builder collects a required ActivityModule and AppComponent and an
 * optional AccountBindModule. initialize then turns them into providers: one cached Activity, four
 * dependencies fetched from AppComponent, and a presenter provider built from all of them. inject
 * hands the activity to a members injector that reads from that presenter provider.
 */
package com.pelvania.beat.presentation.module.account.bind;

import android.app.Activity;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.di2.ActivityFactory;
import com.pelvania.beat.presentation.di2.ActivityModule;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountBindComponent implements AccountBindComponent {
    private Provider<Activity> activityProvider;

    private Provider<UserRepository> accountRepositoryProvider;

    private Provider<WorkExecutor> threadExecutorProvider;

    private Provider<ObserveScheduler> postExecutionThreadProvider;

    private Provider<RxBus> accountLocalStoreProvider;

    private Provider<AccountBindPresenter> presenterProvider;

    private MembersInjector<AccountBindActivity> membersInjector;

    /**
     * Reached only through build, which has already rejected a missing ActivityModule or
     * AppComponent.
     */
    private DaggerAccountBindComponent(AccountBindComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static AccountBindComponentBuilder builder() {
        return new AccountBindComponentBuilder();
    }

    /**
     * Order matters: each provider must exist before presenterProvider takes it, and
     * membersInjector is created last because it takes presenterProvider.
     */
    private void initialize(final AccountBindComponentBuilder builder) {

        // DoubleCheck caches the first value, so every consumer in this component gets the same
        // Activity.
        this.activityProvider =
                DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

        // No caching: each get() asks AppComponent again. A null from AppComponent fails with a
        // NullPointerException carrying the quoted message.
        this.accountRepositoryProvider =
                new Factory<UserRepository>() {
                    // The AppComponent is read from the builder once, when initialize runs.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserRepository get() {
                        return provideAccountRepository();
                    }

                    public UserRepository provideAccountRepository() {
                        return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same per-call lookup and null check as the repository provider, for the work executor.
        this.threadExecutorProvider =
                new Factory<WorkExecutor>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public WorkExecutor get() {
                        return provideThreadExecutor();
                    }

                    public WorkExecutor provideThreadExecutor() {
                        return Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same pattern, for the scheduler the presenter observes results on.
        this.postExecutionThreadProvider =
                new Factory<ObserveScheduler>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ObserveScheduler get() {
                        return providePostExecutionThread();
                    }

                    public ObserveScheduler providePostExecutionThread() {
                        return Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The RxBus comes from AppComponent's getAppConfig, with the same null check.
        this.accountLocalStoreProvider =
                new Factory<RxBus>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public RxBus get() {
                        return provideAccountLocalStore();
                    }

                    public RxBus provideAccountLocalStore() {
                        return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The mapper factory takes no dependencies. The presenter factory also receives the module
        // instance from the builder.
        this.presenterProvider =
                AccountBindPresenterFactory.create(builder.accountBindModule,
                        activityProvider,
                        accountRepositoryProvider,
                        AccountModelMapper_Factory.create(),
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        accountLocalStoreProvider);

        this.membersInjector = AccountBindMembersInjector.create(presenterProvider);
    }

    /**
     * Sets the activity's presenter field from presenterProvider.
     */
    @Override
    public void inject(AccountBindActivity accountManagerActivity) {
        membersInjector.injectMembers(accountManagerActivity);
    }

    public static final class AccountBindComponentBuilder {
        private AccountBindModule accountBindModule;

        private AppComponent appComponent;

        private ActivityModule activityModule;

        private AccountBindComponentBuilder() {
        }

        /**
         * ActivityModule and AppComponent are required and fail with IllegalStateException naming
         * the missing class. A missing AccountBindModule is replaced with a new instance.
         */
        public AccountBindComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (accountBindModule == null) {
                this.accountBindModule = new AccountBindModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAccountBindComponent(this);
        }

        /**
         * Each setter rejects null at once with a NullPointerException and returns the builder for
         * chaining.
         */
        public AccountBindComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AccountBindComponentBuilder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public AccountBindComponentBuilder setAccountBindModule(AccountBindModule accountBindModule) {
            this.accountBindModule = Preconditions.checkNotNull(accountBindModule);
            return this;
        }
    }
}
