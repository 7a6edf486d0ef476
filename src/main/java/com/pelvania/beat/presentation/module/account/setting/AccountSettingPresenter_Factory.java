/*
 * Dagger factory for the settings presenter: it holds one provider per constructor parameter plus
 * a members injector for the field. Every provider is asked again on each get call. create is a
 * static shortcut to the constructor, and createPresenter builds a presenter the same way get
 * does.
 */
package com.pelvania.beat.presentation.module.account.setting;

import com.pelvania.beat.domain.subscriber.feedback.LookupUseCase;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.VersionModelMapper;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new presenter on every call: constructor first, then field injection of eventBus.
 */
public final class AccountSettingPresenter_Factory implements Factory<AccountSettingPresenter> {
  /**
   * Fills eventBus on the constructed presenter; MembersInjectors.injectMembers hands back that
   * same instance after injecting.
   */
  private final MembersInjector<AccountSettingPresenter> membersInjector;
  /**
   * Each provider feeds one constructor parameter; whether a provider returns a shared or a new
   * object is decided by its own binding, not here.
   */
  private final Provider<UserRepository> repositoryProvider;
  private final Provider<LookupUseCase> useCaseProvider;
  /**
   * The main-thread scheduler and io executor become the observeOn and subscribeOn targets of the
   * presenter's cache clear.
   */
  private final Provider<ObserveScheduler> mainThreadSchedulerProvider;
  private final Provider<WorkExecutor> ioSchedulerProvider;
  private final Provider<FeedSettings> playWithWifiPreferenceProvider;
  private final Provider<ReminderSettings> reminderManagerProvider;
  private final Provider<VersionModelMapper> versionMapperProvider;

  public AccountSettingPresenter_Factory(MembersInjector<AccountSettingPresenter> membersInjector, Provider<UserRepository> repositoryProvider, Provider<LookupUseCase> useCaseProvider, Provider<ObserveScheduler> mainThreadSchedulerProvider, Provider<WorkExecutor> ioSchedulerProvider, Provider<FeedSettings> playWithWifiPreferenceProvider, Provider<ReminderSettings> reminderManagerProvider, Provider<VersionModelMapper> versionMapperProvider) {  
    // The asserts check only when assertions are enabled; without them, a null provider fails
    // later with a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert mainThreadSchedulerProvider != null;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert playWithWifiPreferenceProvider != null;
    this.playWithWifiPreferenceProvider = playWithWifiPreferenceProvider;
    assert reminderManagerProvider != null;
    this.reminderManagerProvider = reminderManagerProvider;
    assert versionMapperProvider != null;
    this.versionMapperProvider = versionMapperProvider;
  }

  @Override
  public AccountSettingPresenter get() {  
    // Argument order must match the presenter constructor: repository, use case, main-thread
    // scheduler, io executor, feed settings, reminder settings, mapper. Field injection runs
    // afterwards, so eventBus is set before the presenter is returned.
    return MembersInjectors.injectMembers(membersInjector, new AccountSettingPresenter(repositoryProvider.get(), useCaseProvider.get(), mainThreadSchedulerProvider.get(), ioSchedulerProvider.get(), playWithWifiPreferenceProvider.get(), reminderManagerProvider.get(), versionMapperProvider.get()));
  }

  /**
   * Static entry point that forwards to the constructor with the same argument order.
   */
  public static Factory<AccountSettingPresenter> create(MembersInjector<AccountSettingPresenter> membersInjector, Provider<UserRepository> repositoryProvider, Provider<LookupUseCase> useCaseProvider, Provider<ObserveScheduler> mainThreadSchedulerProvider, Provider<WorkExecutor> ioSchedulerProvider, Provider<FeedSettings> playWithWifiPreferenceProvider, Provider<ReminderSettings> reminderManagerProvider, Provider<VersionModelMapper> versionMapperProvider) {  
    return new AccountSettingPresenter_Factory(membersInjector, repositoryProvider, useCaseProvider, mainThreadSchedulerProvider, ioSchedulerProvider, playWithWifiPreferenceProvider, reminderManagerProvider, versionMapperProvider);
  }

  /**
   * Builds exactly as get does, with the same argument order and the same field injection
   * afterwards.
   */
  public AccountSettingPresenter createPresenter() {  
    return MembersInjectors.injectMembers(membersInjector, new AccountSettingPresenter(repositoryProvider.get(), useCaseProvider.get(), mainThreadSchedulerProvider.get(), ioSchedulerProvider.get(), playWithWifiPreferenceProvider.get(), reminderManagerProvider.get(), versionMapperProvider.get()));
  }

}
