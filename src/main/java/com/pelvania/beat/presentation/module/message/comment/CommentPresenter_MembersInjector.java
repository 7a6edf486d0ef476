/*
 * Dagger MembersInjector for CommentPresenter, holding one Provider per injected field.
 * injectMembers first rejects a null presenter with NullPointerException. It then fills the seven
 * fields declared in MessagePresenter through the static helpers of
 * MessagePresenterMembersInjector. Last, it sets the subclass's own deleteCommentUseCase by
 * calling get on its provider at every injection. create and the constructor take the same eight
 * providers in the same order.
 */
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
 * Fills the base MessagePresenter fields plus deleteCommentUseCase.
 */
public final class CommentPresenter_MembersInjector
        implements MembersInjector<CommentPresenter> {
    /**
     * Backs MessagePresenter's load use case; the next six providers likewise each back one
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
     * The only provider whose field is declared in CommentPresenter itself.
     */
    private final Provider<DetailUseCase> deleteCommentUseCaseProvider;

    /**
     * Each null check is an assert, so with assertions disabled a null provider is stored and the
     * problem only surfaces when injection uses it.
     */
    public CommentPresenter_MembersInjector(
            Provider<GetNotificationList> loadMessageUseCaseProvider,
            Provider<GetNotification> deleteMessageUseCaseProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<MessageModelMapper> messageModelMapperProvider,
            Provider<ReminderSettings> reminderManagerProvider,
            Provider<RxBus> eventBusProvider,
            Provider<DetailUseCase> deleteCommentUseCaseProvider) {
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
        assert deleteCommentUseCaseProvider != null;
        this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
    }

    /**
     * Static entry point that forwards its providers unchanged, and in the same order, to the
     * constructor.
     */
    public static MembersInjector<CommentPresenter> create(
            Provider<GetNotificationList> loadMessageUseCaseProvider,
            Provider<GetNotification> deleteMessageUseCaseProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<MessageModelMapper> messageModelMapperProvider,
            Provider<ReminderSettings> reminderManagerProvider,
            Provider<RxBus> eventBusProvider,
            Provider<DetailUseCase> deleteCommentUseCaseProvider) {
        return new CommentPresenter_MembersInjector(
                loadMessageUseCaseProvider,
                deleteMessageUseCaseProvider,
                userRepositoryProvider,
                accountModelMapperProvider,
                messageModelMapperProvider,
                reminderManagerProvider,
                eventBusProvider,
                deleteCommentUseCaseProvider);
    }

    @Override
    public void injectMembers(CommentPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first, one helper call per field, and each helper receives the
        // provider itself rather than an instance.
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
        // Assigned directly because the field has package visibility and this injector shares
        // CommentPresenter's package.
        instance.deleteCommentUseCase = deleteCommentUseCaseProvider.get();
    }
}
