/*
 * Fills the six @Inject fields of a JPushReceiver from providers captured at construction.
 * ReminderComponentImpl creates one through create and calls injectMembers for each receiver it is
 * asked to inject. Every call asks each provider again, so whether instances are shared depends
 * entirely on the providers passed in.
 */
package com.pelvania.beat.presentation.module.reminder;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JPushReceiverMembersInjector implements MembersInjector<JPushReceiver> {
  private final Provider<WorkExecutor> threadExecutorProvider;
  private final Provider<PushRepository> pushRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ObserveScheduler> postExecutionThreadProvider;
  private final Provider<ReminderSettings> reminderSettingsProvider;
  private final Provider<RxBus> eventBusProvider;

  /**
   * The assert checks run only when Java assertions are enabled. Otherwise a null provider is
   * stored and fails later in injectMembers with a NullPointerException.
   */
  public JPushReceiverMembersInjector(Provider<WorkExecutor> threadExecutorProvider, Provider<PushRepository> pushRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ObserveScheduler> postExecutionThreadProvider, Provider<ReminderSettings> reminderSettingsProvider, Provider<RxBus> eventBusProvider) {
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert pushRepositoryProvider != null;
    this.pushRepositoryProvider = pushRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert reminderSettingsProvider != null;
    this.reminderSettingsProvider = reminderSettingsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<JPushReceiver> create(Provider<WorkExecutor> threadExecutorProvider, Provider<PushRepository> pushRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ObserveScheduler> postExecutionThreadProvider, Provider<ReminderSettings> reminderSettingsProvider, Provider<RxBus> eventBusProvider) {
    return new JPushReceiverMembersInjector(threadExecutorProvider, pushRepositoryProvider, userRepositoryProvider, postExecutionThreadProvider, reminderSettingsProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(JPushReceiver instance) {
    // A null receiver is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so on JPushReceiver they must stay non-private and this
    // class must stay in the same package.
    instance.threadExecutor = threadExecutorProvider.get();
    instance.pushRepository = pushRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.postExecutionThread = postExecutionThreadProvider.get();
    instance.reminderSettings = reminderSettingsProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
