/*
 * Implements ReminderComponent with one Factory per dependency; each Factory forwards to a single
 * AppComponent getter and throws NullPointerException if that getter returns null. Construction
 * runs builder, then build, then initialize, which creates the six providers first and the two
 * members injectors over them. The RxBus provider is shared by both injectors. The providers cache
 * nothing, so each injection reaches AppComponent again and receives whatever instance it returns.
 */
package com.pelvania.beat.presentation.module.reminder;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.core.WifiReceiver;
import com.pelvania.beat.presentation.module.core.WifiReceiver_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderComponentImpl implements ReminderComponent {
  private Provider<WorkExecutor> threadExecutorProvider;
  private Provider<PushRepository> pushRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ObserveScheduler> postExecutionThreadProvider;
  private Provider<ReminderSettings> reminderSettingsProvider;
  private Provider<RxBus> eventBusProvider;
  private MembersInjector<JPushReceiver> jPushReceiverMembersInjector;
  private MembersInjector<WifiReceiver> wifiReceiverMembersInjector;

  /**
   * Private, so instances come only from ReminderComponentBuilder.build, which has already checked
   * appComponent.
   */
  private ReminderComponentImpl(ReminderComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ReminderComponentBuilder builder() {
    return new ReminderComponentBuilder();
  }

  /**
   * The providers must be assigned before the injectors are created, because create captures the
   * provider references as they are at that moment. Reversing the order would hand null providers
   * to the injectors.
   */
  private void initialize(final ReminderComponentBuilder builder) {
    this.threadExecutorProvider = new Factory<WorkExecutor>() {
      // Copied from the builder when the factory is created, so later calls on the builder do not
      // reach this factory.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public WorkExecutor get() {
        // Each get call goes back to AppComponent, and the message becomes the text of the
        // NullPointerException if the getter returns null.
        return Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.pushRepositoryProvider = new Factory<PushRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PushRepository get() {
        return Preconditions.checkNotNull(appComponent.getPushOauthRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<ObserveScheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ObserveScheduler get() {
        return Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.reminderSettingsProvider = new Factory<ReminderSettings>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ReminderSettings get() {
        return Preconditions.checkNotNull(appComponent.getReminderNotifier(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.eventBusProvider = new Factory<RxBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxBus get() {
        return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.jPushReceiverMembersInjector = JPushReceiverMembersInjector.create(threadExecutorProvider, pushRepositoryProvider, userRepositoryProvider, postExecutionThreadProvider, reminderSettingsProvider, eventBusProvider);
    // WifiReceiver's injector gets only the event bus provider, the same one the JPush injector
    // uses.
    this.wifiReceiverMembersInjector = WifiReceiver_MembersInjector.create(eventBusProvider);
  }

  @Override
  public void injectWifiReceiver(WifiReceiver wifiReceiver) {
    wifiReceiverMembersInjector.injectMembers(wifiReceiver);
  }

  @Override
  public void injectJPushReceiver(JPushReceiver jPushReceiver) {
    jPushReceiverMembersInjector.injectMembers(jPushReceiver);
  }

  public static final class ReminderComponentBuilder {
    private AppComponent appComponent;

    private ReminderComponentBuilder() {
    }

    public ReminderComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException immediately, rather than surfacing later at
      // build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReminderComponent build() {
      // Fails fast when appComponent was never supplied, since every provider reads it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ReminderComponentImpl(this);
    }
  }
}
