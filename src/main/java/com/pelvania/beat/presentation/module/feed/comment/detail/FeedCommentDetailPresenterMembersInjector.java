/*
 * Dagger members injector that fills the inherited fields of FeedCommentDetailPresenter. It holds
 * ten providers, one for each type, and injectMembers hands each provider to the
 * FeedPanelMembersInjector helper for the matching field. Several provider field names differ from
 * their type arguments, so read the type parameter, not the name, to see which value each
 * supplies.
 */
package com.pelvania.beat.presentation.module.feed.comment.detail;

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

public final class FeedCommentDetailPresenterMembersInjector implements MembersInjector<FeedCommentDetailPresenter> {
    /**
     * Supplies the CommentRepository and is passed to injectCommentRepository; the presenter
     * requests replies from that repository.
     */
    private final Provider<CommentRepository> feedRepositoryProvider;
    /**
     * Supplies the CommentModelMapper and is passed to injectCommentMapper; setComments and
     * appendComments transform reply sections with it.
     */
    private final Provider<CommentModelMapper> commentModelMapperProvider;
    /**
     * Supplies the UserRepository and is passed to injectAccountRepository.
     */
    private final Provider<UserRepository> commentRepositoryProvider;
    /**
     * Supplies the AccountModelMapper and is passed to injectAccountMapper.
     */
    private final Provider<AccountModelMapper> accountModelMapperProvider;
    /**
     * Supplies the FeedRepository and is passed to injectFeedRepository.
     */
    private final Provider<FeedRepository> accountRepositoryProvider;
    /**
     * Supplies the FeedModelMapper and is passed to injectFeedMapper.
     */
    private final Provider<FeedModelMapper> feedModelMapperProvider;
    /**
     * Supplies the WorkExecutor and is passed to injectIoExecutor; loadComments and loadNextPage
     * wrap it with Schedulers.from and subscribe on it.
     */
    private final Provider<WorkExecutor> feedUseCaseProvider;
    /**
     * Supplies the ObserveScheduler and is passed to injectMainScheduler; reply pages are observed
     * on its getScheduler() result.
     */
    private final Provider<ObserveScheduler> commentUseCaseProvider;
    /**
     * Supplies the RxBus and is passed to injectEventBus.
     */
    private final Provider<RxBus> appDataCacheProvider;
    /**
     * Supplies FeedSettings and is passed to injectFeedSettings.
     */
    private final Provider<FeedSettings> feedModuleProvider;

    public FeedCommentDetailPresenterMembersInjector(Provider<CommentRepository> feedRepositoryProvider
            , Provider<CommentModelMapper> commentModelMapperProvider
            , Provider<UserRepository> commentRepositoryProvider
            , Provider<AccountModelMapper> accountModelMapperProvider
            , Provider<FeedRepository> accountRepositoryProvider
            , Provider<FeedModelMapper> feedModelMapperProvider
            , Provider<WorkExecutor> feedUseCaseProvider
            , Provider<ObserveScheduler> commentUseCaseProvider
            , Provider<RxBus> appDataCacheProvider
            , Provider<FeedSettings> feedModuleProvider) {
        // Each assert runs only when assertions are enabled; otherwise a null provider is stored
        // and the matching helper receives null during injection.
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
    public void injectMembers(FeedCommentDetailPresenter instance) {
        // The null check comes before any helper runs, so a null instance is rejected with nothing
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each helper receives the provider itself, not a value, and is named for the presenter
        // field it fills.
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
     * Takes the same ten providers in the same order as the constructor. All ten type arguments
     * differ, so an argument in the wrong position does not compile.
     */
    public static MembersInjector<FeedCommentDetailPresenter> create(Provider<CommentRepository> feedRepositoryProvider
            , Provider<CommentModelMapper> commentModelMapperProvider
            , Provider<UserRepository> commentRepositoryProvider
            , Provider<AccountModelMapper> accountModelMapperProvider
            , Provider<FeedRepository> accountRepositoryProvider
            , Provider<FeedModelMapper> feedModelMapperProvider
            , Provider<WorkExecutor> feedUseCaseProvider
            , Provider<ObserveScheduler> commentUseCaseProvider
            , Provider<RxBus> appDataCacheProvider
            , Provider<FeedSettings> feedModuleProvider) {
        return new FeedCommentDetailPresenterMembersInjector(feedRepositoryProvider, commentModelMapperProvider, commentRepositoryProvider, accountModelMapperProvider, accountRepositoryProvider, feedModelMapperProvider, feedUseCaseProvider, commentUseCaseProvider, appDataCacheProvider, feedModuleProvider);
    }
}
