/*
 * Dagger MembersInjector for LikePresenter, holding one Provider for each of the seven fields
 * declared in MessagePresenter. injectMembers rejects a null presenter with NullPointerException,
 * then sets each field in a fixed order through the static helpers of
 * MessagePresenterMembersInjector. LikePresenter adds no injected fields of its own, so nothing is
 * assigned directly here. The constructor and create take the same seven providers in the same
 * order.
 */
package com.pelvania.beat.presentation.module.message.like;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.notification.GetNotification;
import com.pelvania.beat.domain.notification.GetNotificationList;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.MessageModelMapper;
import com.pelvania.beat.presentation.module.message.MessagePresenterMembersInjector;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Same as the comment injector minus the delete-comment use case.
 */
public final class LikePresenter_MembersInjector
        implements MembersInjector<LikePresenter> {
    /**
     * Backs MessagePresenter's load use case; each of the remaining providers backs one more
     * base-class field.
     */
    private final Provider<GetNotificationList> loadMessageUseCaseProvider;
    private final Provider<GetNotification> deleteMessageUseCaseProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AccountModelMapper> accountModelMapperProvider;
    private final Provider<MessageModelMapper> messageModelMapperProvider;
    private final Provider<ReminderSettings> reminderManagerProvider;
    private final Provider<RxBus> eventBusProvider;

    /**
     * Null checks are asserts, so with assertions disabled a null provider is stored and the
     * problem only surfaces when injection uses it.
     */
    public LikePresenter_MembersInjector(
            Provider<GetNotificationList> loadMessageUseCaseProvider,
            Provider<GetNotification> deleteMessageUseCaseProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<MessageModelMapper> messageModelMapperProvider,
            Provider<ReminderSettings> reminderManagerProvider,
            Provider<RxBus> eventBusProvider) {
        assert loadMessageUseCaseProvider != null;
        this.loadMessageUseCaseProvider = loadMessageUseCaseProvider;
        assert deleteMessageUseCaseProvider != null;
        this.deleteMessageUseCaseProvider = deleteMessageUseCaseProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert accountModelMapperProvider != null;
        this.accountModelMapperProvider = accountModelMapperProvider;
        assert messageModelMapperProvider != null;
        this.messageModelMapperProvider = messageModelMapperProvider;
        assert reminderManagerProvider != null;
        this.reminderManagerProvider = reminderManagerProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Forwards its providers unchanged, and in the same order, to the constructor.
     */
    public static MembersInjector<LikePresenter> create(
            Provider<GetNotificationList> loadMessageUseCaseProvider,
            Provider<GetNotification> deleteMessageUseCaseProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<MessageModelMapper> messageModelMapperProvider,
            Provider<ReminderSettings> reminderManagerProvider,
            Provider<RxBus> eventBusProvider) {
        return new LikePresenter_MembersInjector(
                loadMessageUseCaseProvider,
                deleteMessageUseCaseProvider,
                userRepositoryProvider,
                accountModelMapperProvider,
                messageModelMapperProvider,
                reminderManagerProvider,
                eventBusProvider);
    }

    @Override
    public void injectMembers(LikePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each helper receives the provider itself, not an instance, and targets one base-class
        // field.
        MessagePresenterMembersInjector.injectLoadMessageUseCase(
                instance, loadMessageUseCaseProvider);
        MessagePresenterMembersInjector.injectDeleteMessageUseCase(
                instance, deleteMessageUseCaseProvider);
        MessagePresenterMembersInjector.injectUserRepository(
                instance, userRepositoryProvider);
        MessagePresenterMembersInjector.injectAccountMapper(
                instance, accountModelMapperProvider);
        MessagePresenterMembersInjector.injectMessageMapper(
                instance, messageModelMapperProvider);
        MessagePresenterMembersInjector.injectReminderManager(
                instance, reminderManagerProvider);
        MessagePresenterMembersInjector.injectEventBus(
                instance, eventBusProvider);
    }
}
