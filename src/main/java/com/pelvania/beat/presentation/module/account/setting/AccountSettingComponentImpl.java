/*
 * Builds the account-settings injection graph on top of an AppComponent and uses it to fill an
 * AccountSettingFragment. A caller sets the AppComponent through the builder, calls build, then
 * calls inject with the fragment. initialize wires providers in dependency order: one provider for
 * each value read from the AppComponent, then the lookup use case from three of them, then the
 * presenter from all of them. The presenter and the version mapper are each cached, so every
 * fragment injected through one component instance shares them.
 */
package com.pelvania.beat.presentation.module.account.setting;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.subscriber.feedback.LookupUseCase;
import com.pelvania.beat.domain.subscriber.feedback.LookupUseCaseFactory;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.VersionModelMapper;
import com.pelvania.beat.presentation.model.mapper.VersionModelMapper_Factory;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountSettingComponentImpl implements AccountSettingComponent {
    private Provider<RxBus> eventBusProvider;
    private MembersInjector<AccountSettingPresenter> settingPresenterInjector;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<FeedbackRepository> versionRepositoryProvider;
    private Provider<WorkExecutor> threadExecutorProvider;
    private Provider<ObserveScheduler> postExecutionThreadProvider;
    private Provider<LookupUseCase> checkVersionUseCaseProvider;
    private Provider<FeedSettings> feedManagerProvider;
    private Provider<ReminderSettings> reminderManagerProvider;
    private Provider<VersionModelMapper> versionMapperProvider;
    private Provider<AccountSettingPresenter> settingPresenterProvider;
    private MembersInjector<AccountSettingFragment> fragmentInjector;

    /**
     * The builder's build method has already rejected a missing AppComponent, so initialize always
     * receives a usable builder.
     */
    private AccountSettingComponentImpl(AccountSettingComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static AccountSettingComponentBuilder builder() {
        return new AccountSettingComponentBuilder();
    }

    /**
     * Order matters: each provider is created before any factory that takes it as an argument.
     * Moving a line up past a provider it uses would hand that factory a null provider.
     */
    private void initialize(final AccountSettingComponentBuilder builder) {
        // Each anonymous factory keeps the builder's AppComponent and asks it again on every get
        // call, so these values are never cached here. A null from the AppComponent fails at once
        // with the message below.
        this.eventBusProvider = new Factory<RxBus>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public RxBus get() {
                return Preconditions
                        .checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Any presenter built through this injector gets the event-bus value set on its members
        // after construction.
        this.settingPresenterInjector = AccountSettingPresenter_MembersInjector.create(eventBusProvider);

        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public UserRepository get() {
                return Preconditions
                        .checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.versionRepositoryProvider = new Factory<FeedbackRepository>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public FeedbackRepository get() {
                return Preconditions
                        .checkNotNull(appComponent.getVersionRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.threadExecutorProvider = new Factory<WorkExecutor>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public WorkExecutor get() {
                return Preconditions
                        .checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.postExecutionThreadProvider = new Factory<ObserveScheduler>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public ObserveScheduler get() {
                return Preconditions
                        .checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // The lookup use case is created fresh on each get, with no extra members to inject, from
        // the repository, executor and scheduler providers above.
        this.checkVersionUseCaseProvider = LookupUseCaseFactory.create(MembersInjectors.<LookupUseCase>noOp(), versionRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.feedManagerProvider = new Factory<FeedSettings>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public FeedSettings get() {
                return Preconditions
                        .checkNotNull(appComponent.getFeedNotifier(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.reminderManagerProvider = new Factory<ReminderSettings>() {
            private final AppComponent appComponent = builder.component;

            @Override
            public ReminderSettings get() {
                return Preconditions
                        .checkNotNull(appComponent.getReminderNotifier(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // DoubleCheck wraps the factory so the first get builds the mapper and later gets return
        // that same instance, even when calls race across threads.
        this.versionMapperProvider = DoubleCheck.provider(VersionModelMapper_Factory.create());
        // The presenter is cached the same way, so every fragment injected through this component
        // receives one shared presenter instance.
        this.settingPresenterProvider = DoubleCheck.provider(AccountSettingPresenter_Factory.create(settingPresenterInjector, userRepositoryProvider, checkVersionUseCaseProvider, postExecutionThreadProvider, threadExecutorProvider, feedManagerProvider, reminderManagerProvider, versionMapperProvider));
        this.fragmentInjector = AccountSettingFragmentMembersInjector.create(settingPresenterProvider);
    }

    @Override
    public void inject(AccountSettingFragment fragment) {
        // Sets the fragment's injected members from the cached presenter provider. The component's
        // providers must already be set, which the constructor guarantees.
        fragmentInjector.injectMembers(fragment);
    }

    public static final class AccountSettingComponentBuilder {
        private AppComponent component;

        private AccountSettingComponentBuilder() {
        }

        public AccountSettingComponent build() {
            // build refuses to create the component until setComponent has been called.
            // setComponent itself rejects null, so this check only catches a builder on which
            // setComponent was never called.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AccountSettingComponentImpl(this);
        }

        public AccountSettingComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
