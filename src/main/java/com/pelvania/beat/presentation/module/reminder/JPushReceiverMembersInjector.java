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
  private final Provider<UserRepository> settingsRepositoryProvider;
  private final Provider<ObserveScheduler> postExecutionThreadProvider;
  private final Provider<ReminderSettings> reminderSettingsProvider;
  private final Provider<RxBus> reminderDataManagerProvider;

  /**
   * The null checks are asserts and run only when assertions are enabled.
   */
  public JPushReceiverMembersInjector(Provider<WorkExecutor> threadExecutorProvider, Provider<PushRepository> pushRepositoryProvider, Provider<UserRepository> settingsRepositoryProvider, Provider<ObserveScheduler> postExecutionThreadProvider, Provider<ReminderSettings> reminderSettingsProvider, Provider<RxBus> reminderDataManagerProvider) {
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert pushRepositoryProvider != null;
    this.pushRepositoryProvider = pushRepositoryProvider;
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert reminderSettingsProvider != null;
    this.reminderSettingsProvider = reminderSettingsProvider;
    assert reminderDataManagerProvider != null;
    this.reminderDataManagerProvider = reminderDataManagerProvider;
  }

  public static MembersInjector<JPushReceiver> create(Provider<WorkExecutor> threadExecutorProvider, Provider<PushRepository> pushRepositoryProvider, Provider<UserRepository> settingsRepositoryProvider, Provider<ObserveScheduler> postExecutionThreadProvider, Provider<ReminderSettings> reminderSettingsProvider, Provider<RxBus> reminderDataManagerProvider) {
    return new JPushReceiverMembersInjector(threadExecutorProvider, pushRepositoryProvider, settingsRepositoryProvider, postExecutionThreadProvider, reminderSettingsProvider, reminderDataManagerProvider);
  }

  @Override
  public void injectMembers(JPushReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.threadExecutor = threadExecutorProvider.get();
    instance.pushRepository = pushRepositoryProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.postExecutionThread = postExecutionThreadProvider.get();
    instance.reminderSettings = reminderSettingsProvider.get();
    instance.reminderDataManager = reminderDataManagerProvider.get();
  }
}
