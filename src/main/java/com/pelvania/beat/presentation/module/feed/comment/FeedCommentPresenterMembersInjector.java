/*
 * Dagger members injector that fills the ten dependencies FeedCommentPresenter inherits from the
 * feed panel presenter. Each Provider is kept in a field at construction. injectPresenter then
 * hands it to the matching static helper on FeedPanelMembersInjector, which does the actual
 * assignment. create is the static entry point and forwards all ten providers to the constructor
 * in the same order. injectMembers is the untyped MembersInjector entry and casts to
 * FeedCommentPresenter before delegating.
 */
package com.pelvania.beat.presentation.module.feed.comment;

import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.CommentModelMapper;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.feed.panel.FeedPanelMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedCommentPresenterMembersInjector implements MembersInjector {
  private final Provider<CommentRepository> feedRepositoryProvider;
  private final Provider<CommentModelMapper> commentMapperProvider;
  /**
   * Supplies the UserRepository that injectPresenter passes to injectAccountRepository.
   */
  private final Provider<UserRepository> commentRepositoryProvider;
  private final Provider<AccountModelMapper> accountMapperProvider;
  private final Provider<FeedRepository> accountRepositoryProvider;
  private final Provider<FeedModelMapper> feedMapperProvider;
  /**
   * Supplies the WorkExecutor that injectPresenter passes to injectIoExecutor.
   */
  private final Provider<WorkExecutor> feedUseCaseProvider;
  /**
   * Supplies the ObserveScheduler that injectPresenter passes to injectMainScheduler.
   */
  private final Provider<ObserveScheduler> commentUseCaseProvider;
  /**
   * Supplies the RxBus that injectPresenter passes to injectEventBus.
   */
  private final Provider<RxBus> dataStoreProvider;
  /**
   * Supplies the FeedSettings that injectPresenter passes to injectFeedSettings.
   */
  private final Provider<FeedSettings> feedModuleProvider;

  /**
   * Parameter order is the contract with create. Each assert checks only when the JVM runs with
   * assertions enabled; without them a null provider is stored as is.
   */
  public FeedCommentPresenterMembersInjector(Provider<CommentRepository> feedRepositoryProvider, Provider<CommentModelMapper> commentMapperProvider, Provider<UserRepository> commentRepositoryProvider, Provider<AccountModelMapper> accountMapperProvider, Provider<FeedRepository> accountRepositoryProvider, Provider<FeedModelMapper> feedMapperProvider, Provider<WorkExecutor> feedUseCaseProvider, Provider<ObserveScheduler> commentUseCaseProvider, Provider<RxBus> dataStoreProvider, Provider<FeedSettings> feedModuleProvider) {
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert commentMapperProvider != null;
    this.commentMapperProvider = commentMapperProvider;
    assert commentRepositoryProvider != null;
    this.commentRepositoryProvider = commentRepositoryProvider;
    assert accountMapperProvider != null;
    this.accountMapperProvider = accountMapperProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert feedMapperProvider != null;
    this.feedMapperProvider = feedMapperProvider;
    assert feedUseCaseProvider != null;
    this.feedUseCaseProvider = feedUseCaseProvider;
    assert commentUseCaseProvider != null;
    this.commentUseCaseProvider = commentUseCaseProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert feedModuleProvider != null;
    this.feedModuleProvider = feedModuleProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<FeedCommentPresenter>; the argument order must
   * match the constructor exactly.
   */
  public static MembersInjector<FeedCommentPresenter> create(Provider<CommentRepository> feedRepositoryProvider, Provider<CommentModelMapper> commentMapperProvider, Provider<UserRepository> commentRepositoryProvider, Provider<AccountModelMapper> accountMapperProvider, Provider<FeedRepository> accountRepositoryProvider, Provider<FeedModelMapper> feedMapperProvider, Provider<WorkExecutor> feedUseCaseProvider, Provider<ObserveScheduler> commentUseCaseProvider, Provider<RxBus> dataStoreProvider, Provider<FeedSettings> feedModuleProvider) {
      return new FeedCommentPresenterMembersInjector(feedRepositoryProvider, commentMapperProvider, commentRepositoryProvider, accountMapperProvider, accountRepositoryProvider, feedMapperProvider, feedUseCaseProvider, commentUseCaseProvider, dataStoreProvider, feedModuleProvider);
  }

  /**
   * Fields pair with helpers by position and provided type, not by field name. For example,
   * feedRepositoryProvider supplies CommentRepository and goes to injectCommentRepository, while
   * accountRepositoryProvider supplies FeedRepository and goes to injectFeedRepository.
   * Changing the order of the constructor parameters without changing these calls would hand a
   * dependency to the wrong helper.
   */
  public void injectPresenter(FeedCommentPresenter instance) {
    // A null instance fails with an explicit message before any helper runs, so no partial
    // injection can happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the Provider itself, not a value, so when get() is called is decided
    // inside FeedPanelMembersInjector.
    FeedPanelMembersInjector.injectCommentRepository(instance, feedRepositoryProvider);
    FeedPanelMembersInjector.injectCommentMapper(instance, commentMapperProvider);
    FeedPanelMembersInjector.injectAccountRepository(instance, commentRepositoryProvider);
    FeedPanelMembersInjector.injectAccountMapper(instance, accountMapperProvider);
    FeedPanelMembersInjector.injectFeedRepository(instance, accountRepositoryProvider);
    FeedPanelMembersInjector.injectFeedMapper(instance, feedMapperProvider);
    FeedPanelMembersInjector.injectIoExecutor(instance, feedUseCaseProvider);
    FeedPanelMembersInjector.injectMainScheduler(instance, commentUseCaseProvider);
    FeedPanelMembersInjector.injectEventBus(instance, dataStoreProvider);
    FeedPanelMembersInjector.injectFeedSettings(instance, feedModuleProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // This unchecked cast throws ClassCastException for any object that is not a
    // FeedCommentPresenter.
    injectPresenter((FeedCommentPresenter) instance);
  }
}
