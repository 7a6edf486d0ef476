/*
 * Injects the seven dependencies of MessagePresenter into its package-visible and protected
 * fields. The constructor keeps one provider per field. injectMembers rejects a null instance,
 * then calls one static inject method per field, and each of those takes a single get() from its
 * provider and assigns the result. The static methods can also be called alone to set one field.
 */
package com.pelvania.beat.presentation.module.message;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.notification.GetNotification;
import com.pelvania.beat.domain.notification.GetNotificationList;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.MessageModelMapper;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePresenterMembersInjector implements MembersInjector<MessagePresenter> {
  private Provider<GetNotificationList> loadMessageUseCaseProvider;

  private Provider<GetNotification> deleteMessageUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AccountModelMapper> accountMapperProvider;

  private Provider<MessageModelMapper> messageMapperProvider;

  private Provider<ReminderSettings> reminderManagerProvider;

  private Provider<RxBus> eventBusProvider;

  /**
   * Stores the providers without calling them; nothing is fetched until injectMembers runs, so a
   * failing provider fails only then.
   */
  public MessagePresenterMembersInjector(Provider<GetNotificationList> loadMessageUseCaseProvider, Provider<GetNotification> deleteMessageUseCaseProvider, Provider<UserRepository> userRepositoryProvider, Provider<AccountModelMapper> accountMapperProvider, Provider<MessageModelMapper> messageMapperProvider, Provider<ReminderSettings> reminderManagerProvider, Provider<RxBus> eventBusProvider) {
    this.loadMessageUseCaseProvider = loadMessageUseCaseProvider;
    this.deleteMessageUseCaseProvider = deleteMessageUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountMapperProvider = accountMapperProvider;
    this.messageMapperProvider = messageMapperProvider;
    this.reminderManagerProvider = reminderManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(MessagePresenter instance) {
    // Throws NullPointerException with its own message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection, so whether two presenters share an object
    // depends on the provider passed in, such as a DoubleCheck-wrapped one.
    injectLoadMessageUseCase(instance, loadMessageUseCaseProvider);
    injectDeleteMessageUseCase(instance, deleteMessageUseCaseProvider);
    injectUserRepository(instance, userRepositoryProvider);
    injectAccountMapper(instance, accountMapperProvider);
    injectMessageMapper(instance, messageMapperProvider);
    injectReminderManager(instance, reminderManagerProvider);
    injectEventBus(instance, eventBusProvider);
  }

  /**
   * Writes the package-private field directly, which only code in the presenter's package can do.
   */
  public static void injectLoadMessageUseCase(MessagePresenter instance, Provider<GetNotificationList> loadMessageUseCaseProvider) {
    instance.loadMessageUseCase = loadMessageUseCaseProvider.get();
  }

  public static void injectDeleteMessageUseCase(MessagePresenter instance, Provider<GetNotification> deleteMessageUseCaseProvider) {
    instance.deleteMessageUseCase = deleteMessageUseCaseProvider.get();
  }

  public static void injectUserRepository(MessagePresenter instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectAccountMapper(MessagePresenter instance, Provider<AccountModelMapper> accountMapperProvider) {
    instance.accountMapper = accountMapperProvider.get();
  }

  public static void injectMessageMapper(MessagePresenter instance, Provider<MessageModelMapper> messageMapperProvider) {
    instance.messageMapper = messageMapperProvider.get();
  }

  public static void injectReminderManager(MessagePresenter instance, Provider<ReminderSettings> reminderManagerProvider) {
    instance.reminderManager = reminderManagerProvider.get();
  }

  public static void injectEventBus(MessagePresenter instance, Provider<RxBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
