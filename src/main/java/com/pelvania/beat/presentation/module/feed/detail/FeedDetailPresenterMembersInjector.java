/*
 * Dagger members injector for FeedDetailPresenter. That presenter declares no fields of its own,
 * so every field filled here is inherited from FeedCommentPresenter. injectMembers passes each of
 * the ten held providers to the FeedPanelMembersInjector helper for one field. Several provider
 * field names do not match their type arguments; read the type to see what each supplies. For
 * example, feedRepositoryProvider carries the CommentRepository.
 */
package com.pelvania.beat.presentation.module.feed.detail;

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

public final class FeedDetailPresenterMembersInjector implements MembersInjector<FeedDetailPresenter> {
    /**
     * Carries the CommentRepository and goes to injectCommentRepository.
     */
    private final Provider<CommentRepository> feedRepositoryProvider;
    /**
     * Carries the CommentModelMapper and goes to injectCommentMapper.
     */
    private final Provider<CommentModelMapper> commentModelMapperProvider;
    /**
     * Carries the UserRepository and goes to injectAccountRepository.
     */
    private final Provider<UserRepository> commentRepositoryProvider;
    /**
     * Carries the AccountModelMapper and goes to injectAccountMapper.
     */
    private final Provider<AccountModelMapper> accountModelMapperProvider;
    /**
     * Carries the FeedRepository and goes to injectFeedRepository.
     */
    private final Provider<FeedRepository> accountRepositoryProvider;
    /**
     * Carries the FeedModelMapper and goes to injectFeedMapper.
     */
    private final Provider<FeedModelMapper> feedModelMapperProvider;
    /**
     * Carries the WorkExecutor and goes to injectIoExecutor, the executor the presenter's
     * background requests use.
     */
    private final Provider<WorkExecutor> feedUseCaseProvider;
    /**
     * Carries the ObserveScheduler and goes to injectMainScheduler, where request results are
     * delivered.
     */
    private final Provider<ObserveScheduler> commentUseCaseProvider;
    /**
     * Carries the RxBus and goes to injectEventBus.
     */
    private final Provider<RxBus> appDataCacheProvider;
    /**
     * Carries FeedSettings and goes to injectFeedSettings.
     */
    private final Provider<FeedSettings> feedModuleProvider;

    public FeedDetailPresenterMembersInjector(Provider<CommentRepository> feedRepositoryProvider
            , Provider<CommentModelMapper> commentModelMapperProvider
            , Provider<UserRepository> commentRepositoryProvider
            , Provider<AccountModelMapper> accountModelMapperProvider
            , Provider<FeedRepository> accountRepositoryProvider
            , Provider<FeedModelMapper> feedModelMapperProvider
            , Provider<WorkExecutor> feedUseCaseProvider
            , Provider<ObserveScheduler> commentUseCaseProvider
            , Provider<RxBus> appDataCacheProvider
            , Provider<FeedSettings> feedModuleProvider) {
        // These asserts run only when assertions are enabled; without them a null provider is
        // accepted here and reaches its helper unchanged.
        assert feedRepositoryProvider != null;
        this.feedRepositoryProvider = feedRepositoryProvider;
        assert commentModelMapperProvider != null;
        this.commentModelMapperProvider = commentModelMapperProvider;
        assert commentRepositoryProvider != null;
        this.commentRepositoryProvider = commentRepositoryProvider;
        assert accountModelMapperProvider != null;
        this.accountModelMapperProvider = accountModelMapperProvider;
        assert accountRepositoryProvider != null;
        this.accountRepositoryProvider = accountRepositoryProvider;
        assert feedModelMapperProvider != null;
        this.feedModelMapperProvider = feedModelMapperProvider;
        assert feedUseCaseProvider != null;
        this.feedUseCaseProvider = feedUseCaseProvider;
        assert commentUseCaseProvider != null;
        this.commentUseCaseProvider = commentUseCaseProvider;
        assert appDataCacheProvider != null;
        this.appDataCacheProvider = appDataCacheProvider;
        assert feedModuleProvider != null;
        this.feedModuleProvider = feedModuleProvider;
    }

    @Override
    public void injectMembers(FeedDetailPresenter instance) {
        // The instance is checked before any helper runs, so a null presenter fails at once and no
        // field is partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The helpers receive providers, not values, and each is named for the presenter field it
        // fills.
        FeedPanelMembersInjector.injectCommentRepository(instance, feedRepositoryProvider);
        FeedPanelMembersInjector.injectCommentMapper(instance, commentModelMapperProvider);
        FeedPanelMembersInjector.injectAccountRepository(instance, commentRepositoryProvider);
        FeedPanelMembersInjector.injectAccountMapper(instance, accountModelMapperProvider);
        FeedPanelMembersInjector.injectFeedRepository(instance, accountRepositoryProvider);
        FeedPanelMembersInjector.injectFeedMapper(instance, feedModelMapperProvider);
        FeedPanelMembersInjector.injectIoExecutor(instance, feedUseCaseProvider);
        FeedPanelMembersInjector.injectMainScheduler(instance, commentUseCaseProvider);
        FeedPanelMembersInjector.injectEventBus(instance, appDataCacheProvider);
        FeedPanelMembersInjector.injectFeedSettings(instance, feedModuleProvider);
    }

    /**
     * Mirrors the constructor argument for argument. Because all ten type arguments are distinct,
     * passing providers in the wrong order fails to compile instead of injecting the wrong value.
     */
    public static MembersInjector<FeedDetailPresenter> create(Provider<CommentRepository> feedRepositoryProvider
            , Provider<CommentModelMapper> commentModelMapperProvider
            , Provider<UserRepository> commentRepositoryProvider
            , Provider<AccountModelMapper> accountModelMapperProvider
            , Provider<FeedRepository> accountRepositoryProvider
            , Provider<FeedModelMapper> feedModelMapperProvider
            , Provider<WorkExecutor> feedUseCaseProvider
            , Provider<ObserveScheduler> commentUseCaseProvider
            , Provider<RxBus> appDataCacheProvider
            , Provider<FeedSettings> feedModuleProvider) {
        return new FeedDetailPresenterMembersInjector(feedRepositoryProvider, commentModelMapperProvider, commentRepositoryProvider, accountModelMapperProvider, accountRepositoryProvider, feedModelMapperProvider, feedUseCaseProvider, commentUseCaseProvider, appDataCacheProvider, feedModuleProvider);
    }
}
