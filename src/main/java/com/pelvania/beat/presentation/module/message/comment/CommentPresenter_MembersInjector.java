package com.pelvania.beat.presentation.module.message.comment;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.subscriber.comment.DetailUseCase;
import com.pelvania.beat.domain.notification.GetNotification;
import com.pelvania.beat.domain.notification.GetNotificationList;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.MessageModelMapper;
import com.pelvania.beat.presentation.module.message.MessagePresenterMembersInjector;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base MessagePresenter fields plus deleteCommentUseCase. The field names differ from
 * what they inject. feedUseCaseProvider feeds the load-message use case, feedDetailUseCaseProvider
 * the delete-message use case, and dataManagerProvider the account cache.
 */
public final class CommentPresenter_MembersInjector
        implements MembersInjector<CommentPresenter> {
    private final Provider<GetNotificationList> feedUseCaseProvider;
    private final Provider<GetNotification> feedDetailUseCaseProvider;
    private final Provider<UserRepository> messageRepositoryProvider;
    private final Provider<AccountModelMapper> accountModelMapperProvider;
    private final Provider<MessageModelMapper> messageModelMapperProvider;
    private final Provider<ReminderSettings> reminderManagerProvider;
    private final Provider<RxBus> dataManagerProvider;
    private final Provider<DetailUseCase> deleteCommentUseCaseProvider;

    /**
     * The asserts only run when assertions are enabled. Otherwise a null provider fails later,
     * inside injectMembers.
     */
    public CommentPresenter_MembersInjector(
            Provider<GetNotificationList> feedUseCaseProvider,
            Provider<GetNotification> feedDetailUseCaseProvider,
            Provider<UserRepository> messageRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<MessageModelMapper> messageModelMapperProvider,
            Provider<ReminderSettings> reminderManagerProvider,
            Provider<RxBus> dataManagerProvider,
            Provider<DetailUseCase> deleteCommentUseCaseProvider) {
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
        assert deleteCommentUseCaseProvider != null;
        this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
    }

    public static MembersInjector<CommentPresenter> create(
            Provider<GetNotificationList> feedUseCaseProvider,
            Provider<GetNotification> feedDetailUseCaseProvider,
            Provider<UserRepository> messageRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<MessageModelMapper> messageModelMapperProvider,
            Provider<ReminderSettings> reminderManagerProvider,
            Provider<RxBus> dataManagerProvider,
            Provider<DetailUseCase> deleteCommentUseCaseProvider) {
        return new CommentPresenter_MembersInjector(
                feedUseCaseProvider,
                feedDetailUseCaseProvider,
                messageRepositoryProvider,
                accountModelMapperProvider,
                messageModelMapperProvider,
                reminderManagerProvider,
                dataManagerProvider,
                deleteCommentUseCaseProvider);
    }

    @Override
    public void injectMembers(CommentPresenter instance) {
        // Rejects a null instance before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields declared on MessagePresenter go through the shared helper. Only
        // deleteCommentUseCase is assigned directly, since CommentPresenter declares it.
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
        // Each call asks the provider again, so injecting twice may replace the use case instance.
        instance.deleteCommentUseCase = deleteCommentUseCaseProvider.get();
    }
}
