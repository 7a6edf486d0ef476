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
 * Same as the comment injector minus the delete-comment use case. The field names do not match
 * their targets. feedUseCaseProvider feeds the load-message use case, feedDetailUseCaseProvider
 * the delete-message use case, and dataManagerProvider the account cache.
 */
public final class LikePresenter_MembersInjector
        implements MembersInjector<LikePresenter> {
    private final Provider<GetNotificationList> feedUseCaseProvider;
    private final Provider<GetNotification> feedDetailUseCaseProvider;
    private final Provider<UserRepository> messageRepositoryProvider;
    private final Provider<AccountModelMapper> accountModelMapperProvider;
    private final Provider<MessageModelMapper> messageModelMapperProvider;
    private final Provider<ReminderSettings> reminderManagerProvider;
    private final Provider<RxBus> dataManagerProvider;

    /**
     * Null providers are caught here only when assertions are enabled.
     */
    public LikePresenter_MembersInjector(
            Provider<GetNotificationList> feedUseCaseProvider,
            Provider<GetNotification> feedDetailUseCaseProvider,
            Provider<UserRepository> messageRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<MessageModelMapper> messageModelMapperProvider,
            Provider<ReminderSettings> reminderManagerProvider,
            Provider<RxBus> dataManagerProvider) {
        assert feedUseCaseProvider != null;
        this.feedUseCaseProvider = feedUseCaseProvider;
        assert feedDetailUseCaseProvider != null;
        this.feedDetailUseCaseProvider = feedDetailUseCaseProvider;
        assert messageRepositoryProvider != null;
        this.messageRepositoryProvider = messageRepositoryProvider;
        assert accountModelMapperProvider != null;
        this.accountModelMapperProvider = accountModelMapperProvider;
        assert messageModelMapperProvider != null;
        this.messageModelMapperProvider = messageModelMapperProvider;
        assert reminderManagerProvider != null;
        this.reminderManagerProvider = reminderManagerProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<LikePresenter> create(
            Provider<GetNotificationList> feedUseCaseProvider,
            Provider<GetNotification> feedDetailUseCaseProvider,
            Provider<UserRepository> messageRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<MessageModelMapper> messageModelMapperProvider,
            Provider<ReminderSettings> reminderManagerProvider,
            Provider<RxBus> dataManagerProvider) {
        return new LikePresenter_MembersInjector(
                feedUseCaseProvider,
                feedDetailUseCaseProvider,
                messageRepositoryProvider,
                accountModelMapperProvider,
                messageModelMapperProvider,
                reminderManagerProvider,
                dataManagerProvider);
    }

    @Override
    public void injectMembers(LikePresenter instance) {
        // Rejects a null instance before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All injected fields live in MessagePresenter, so everything goes through the shared
        // helper and nothing is assigned directly.
        MessagePresenterMembersInjector.injectLoadMessageUseCase(
                instance, feedUseCaseProvider);
        MessagePresenterMembersInjector.injectDeleteMessageUseCase(
                instance, feedDetailUseCaseProvider);
        MessagePresenterMembersInjector.injectMessageRepository(
                instance, messageRepositoryProvider);
        MessagePresenterMembersInjector.injectAccountMapper(
                instance, accountModelMapperProvider);
        MessagePresenterMembersInjector.injectMessageMapper(
                instance, messageModelMapperProvider);
        MessagePresenterMembersInjector.injectReminderManager(
                instance, reminderManagerProvider);
        MessagePresenterMembersInjector.injectAccountCache(
                instance, dataManagerProvider);
    }
}
