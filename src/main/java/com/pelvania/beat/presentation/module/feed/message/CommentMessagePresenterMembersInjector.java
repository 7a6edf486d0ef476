/*
 * A Dagger members injector for CommentMessagePresenter that fills ten dependencies: repositories,
 * model mappers, a work executor, an observe scheduler, an event bus and feed settings. It does
 * this by passing each stored provider to a static FeedPanelMembersInjector helper. The providers
 * are stored by the constructor, which create calls. injectMembers then routes through
 * injectPresenter, which checks the instance for null before any helper runs. The providers are
 * handed over as they are, not their values, so when each dependency is actually obtained is left
 * to the helpers.
 */
package com.pelvania.beat.presentation.module.feed.message;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.CommentModelMapper;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.feed.panel.FeedPanelMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentMessagePresenterMembersInjector implements MembersInjector<CommentMessagePresenter> {
    /**
     * This field holds a CommentRepository provider, which injectPresenter passes to
     * injectCommentRepository.
     */
    private final Provider<CommentRepository> feedRepositoryProvider;

    private final Provider<CommentModelMapper> commentModelMapperProvider;

    /**
     * This field holds a UserRepository provider, passed to injectAccountRepository.
     */
    private final Provider<UserRepository> commentRepositoryProvider;

    private final Provider<AccountModelMapper> accountModelMapperProvider;

    /**
     * This field holds a FeedRepository provider, passed to injectFeedRepository.
     */
    private final Provider<FeedRepository> userRepositoryProvider;

    private final Provider<FeedModelMapper> feedModelMapperProvider;

    private final Provider<WorkExecutor> commentUseCaseProvider;

    /**
     * This field holds an ObserveScheduler provider, passed to injectMainScheduler.
     */
    private final Provider<ObserveScheduler> feedUseCaseProvider;

    /**
     * This field holds an RxBus provider, passed to injectEventBus.
     */
    private final Provider<RxBus> dataSourceProvider;

    private final Provider<FeedSettings> listenerProvider;

    /**
     * The ten parameters all have distinct types, so passing the providers in the wrong order
     * fails to compile rather than wiring the wrong dependency.
     */
    public CommentMessagePresenterMembersInjector(
            Provider<CommentRepository> feedRepositoryProvider,
            Provider<CommentModelMapper> commentModelMapperProvider,
            Provider<UserRepository> commentRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<FeedRepository> userRepositoryProvider,
            Provider<FeedModelMapper> feedModelMapperProvider,
            Provider<WorkExecutor> commentUseCaseProvider,
            Provider<ObserveScheduler> feedUseCaseProvider,
            Provider<RxBus> dataSourceProvider,
            Provider<FeedSettings> listenerProvider) {
        // These asserts are checked only when Java assertions are enabled. Without them, a null
        // provider is stored and fails later, when its helper uses it.
        assert feedRepositoryProvider != null;
        this.feedRepositoryProvider = feedRepositoryProvider;
        assert commentModelMapperProvider != null;
        this.commentModelMapperProvider = commentModelMapperProvider;
        assert commentRepositoryProvider != null;
        this.commentRepositoryProvider = commentRepositoryProvider;
        assert accountModelMapperProvider != null;
        this.accountModelMapperProvider = accountModelMapperProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert feedModelMapperProvider != null;
        this.feedModelMapperProvider = feedModelMapperProvider;
        assert commentUseCaseProvider != null;
        this.commentUseCaseProvider = commentUseCaseProvider;
        assert feedUseCaseProvider != null;
        this.feedUseCaseProvider = feedUseCaseProvider;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert listenerProvider != null;
        this.listenerProvider = listenerProvider;
    }

    /**
     * This static entry point forwards the ten providers unchanged, in the same order, to the
     * constructor.
     */
    public static MembersInjector<CommentMessagePresenter> create(
            Provider<CommentRepository> feedRepositoryProvider,
            Provider<CommentModelMapper> commentModelMapperProvider,
            Provider<UserRepository> commentRepositoryProvider,
            Provider<AccountModelMapper> accountModelMapperProvider,
            Provider<FeedRepository> userRepositoryProvider,
            Provider<FeedModelMapper> feedModelMapperProvider,
            Provider<WorkExecutor> commentUseCaseProvider,
            Provider<ObserveScheduler> feedUseCaseProvider,
            Provider<RxBus> dataSourceProvider,
            Provider<FeedSettings> listenerProvider) {
        return new CommentMessagePresenterMembersInjector(
                feedRepositoryProvider,
                commentModelMapperProvider,
                commentRepositoryProvider,
                accountModelMapperProvider,
                userRepositoryProvider,
                feedModelMapperProvider,
                commentUseCaseProvider,
                feedUseCaseProvider,
                dataSourceProvider,
                listenerProvider);
    }

    /**
     * This is the MembersInjector entry point; all the work happens in injectPresenter.
     */
    @Override
    public void injectMembers(CommentMessagePresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(CommentMessagePresenter instance) {
        // The null check comes first, so a null instance reaches none of the ten helpers.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each helper is paired by the provider's type, not its name. For example,
        // commentUseCaseProvider is a WorkExecutor and goes to injectIoExecutor, and
        // listenerProvider, a FeedSettings, goes to injectFeedSettings. Check the type when you
        // reorder or rename these calls.
        FeedPanelMembersInjector.injectCommentRepository(instance, feedRepositoryProvider);
        // The mapper helpers receive their own providers. CommentModelMapper goes here, and
        // AccountModelMapper and FeedModelMapper follow two and four lines below.
        FeedPanelMembersInjector.injectCommentMapper(instance, commentModelMapperProvider);
        FeedPanelMembersInjector.injectAccountRepository(instance, commentRepositoryProvider);
        FeedPanelMembersInjector.injectAccountMapper(instance, accountModelMapperProvider);
        FeedPanelMembersInjector.injectFeedRepository(instance, userRepositoryProvider);
        FeedPanelMembersInjector.injectFeedMapper(instance, feedModelMapperProvider);
        // The executor and the scheduler are injected separately, with the WorkExecutor provider
        // first and then the ObserveScheduler provider.
        FeedPanelMembersInjector.injectIoExecutor(instance, commentUseCaseProvider);
        FeedPanelMembersInjector.injectMainScheduler(instance, feedUseCaseProvider);
        FeedPanelMembersInjector.injectEventBus(instance, dataSourceProvider);
        // This is the last of the ten helpers. After it returns, every provider held by this
        // injector has been handed to the presenter.
        FeedPanelMembersInjector.injectFeedSettings(instance, listenerProvider);
    }
}
