/*
 * Dagger members injector for MessageSystemPresenter. It holds one provider for each dependency
 * the presenter inherits from MessagePresenter. On injectMembers it passes each provider, with the
 * instance, to the matching static helper of MessagePresenterMembersInjector.
 * MessageSystemPresenter_Factory builds the object first and then runs this injector, so these
 * dependencies are not yet set while the constructor runs.
 */
package com.pelvania.beat.presentation.module.message.system;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.notification.GetNotification;
import com.pelvania.beat.domain.notification.GetNotificationList;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.MessageModelMapper;
import com.pelvania.beat.presentation.module.message.MessagePresenterMembersInjector;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageSystemPresenter_MembersInjector implements MembersInjector<MessageSystemPresenter> {
  /**
   * Providers are held rather than their values, so nothing is drawn from them until injectMembers
   * runs for a given presenter.
   */
  private final Provider<GetNotificationList> loadMessageUseCaseProvider;

  private final Provider<GetNotification> deleteMessageUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountModelMapper> accountMapperProvider;

  private final Provider<MessageModelMapper> messageMapperProvider;

  /**
   * This provider backs the reminderManager field that MessageSystemPresenter.onReminderReceived
   * uses to set the system remind.
   */
  private final Provider<ReminderSettings> reminderManagerProvider;

  private final Provider<RxBus> eventBusProvider;

  /**
   * Parameters come in the same order as in create(), which forwards them unchanged.
   */
  public MessageSystemPresenter_MembersInjector(Provider<GetNotificationList> loadMessageUseCaseProvider, Provider<GetNotification> deleteMessageUseCaseProvider, Provider<UserRepository> userRepositoryProvider, Provider<AccountModelMapper> accountMapperProvider, Provider<MessageModelMapper> messageMapperProvider, Provider<ReminderSettings> reminderManagerProvider, Provider<RxBus> eventBusProvider) {
    // These asserts run only with assertions enabled, which the JVM leaves off by default; without
    // them a null provider is stored as is.
    assert loadMessageUseCaseProvider != null;
    this.loadMessageUseCaseProvider = loadMessageUseCaseProvider;
    assert deleteMessageUseCaseProvider != null;
    this.deleteMessageUseCaseProvider = deleteMessageUseCaseProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert accountMapperProvider != null;
    this.accountMapperProvider = accountMapperProvider;
    assert messageMapperProvider != null;
    this.messageMapperProvider = messageMapperProvider;
    assert reminderManagerProvider != null;
    this.reminderManagerProvider = reminderManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * This static entry point only forwards to the constructor with the same argument order.
   */
  public static MembersInjector<MessageSystemPresenter> create(Provider<GetNotificationList> loadMessageUseCaseProvider, Provider<GetNotification> deleteMessageUseCaseProvider, Provider<UserRepository> userRepositoryProvider, Provider<AccountModelMapper> accountMapperProvider, Provider<MessageModelMapper> messageMapperProvider, Provider<ReminderSettings> reminderManagerProvider, Provider<RxBus> eventBusProvider) {  
      return new MessageSystemPresenter_MembersInjector(loadMessageUseCaseProvider, deleteMessageUseCaseProvider, userRepositoryProvider, accountMapperProvider, messageMapperProvider, reminderManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MessageSystemPresenter instance) {
    // A null presenter is rejected up front, so no helper receives it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All seven inherited dependencies are handled here. A dependency added to MessagePresenter
    // needs a provider field, a constructor and create() parameter, and a call in this method.
    MessagePresenterMembersInjector.injectLoadMessageUseCase(instance, loadMessageUseCaseProvider);  
    MessagePresenterMembersInjector.injectDeleteMessageUseCase(instance, deleteMessageUseCaseProvider);  
    MessagePresenterMembersInjector.injectUserRepository(instance, userRepositoryProvider);  
    MessagePresenterMembersInjector.injectAccountMapper(instance, accountMapperProvider);  
    MessagePresenterMembersInjector.injectMessageMapper(instance, messageMapperProvider);  
    MessagePresenterMembersInjector.injectReminderManager(instance, reminderManagerProvider);  
    MessagePresenterMembersInjector.injectEventBus(instance, eventBusProvider);  
  }
}
