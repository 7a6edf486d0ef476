/*
 * Sets ten fields of a FeedCommentPresenter from ten providers. The constructor stores the
 * providers. injectMembers rejects a null presenter, then calls one static inject method per
 * field. Each inject method does a single get() on its provider and assigns the result, so each
 * injection stores whatever the provider returns on that call. A cached provider gives every
 * presenter the same object.
 */
package com.pelvania.beat.presentation.module.feed.panel;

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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ten dependency fields of a FeedCommentPresenter. Field names here do not match the
 * presenter fields they feed, so follow the static inject methods below.
 */
public final class FeedPanelMembersInjector
    implements MembersInjector<FeedCommentPresenter> {
  /**
   * Feeds the presenter's commentRepository field.
   */
  private final Provider<CommentRepository> feedRepositoryProvider;

  private final Provider<CommentModelMapper> commentMapperProvider;

  /**
   * Feeds the presenter's accountRepository field.
   */
  private final Provider<UserRepository> commentRepositoryProvider;

  private final Provider<AccountModelMapper> accountMapperProvider;

  /**
   * Feeds the presenter's feedRepository field.
   */
  private final Provider<FeedRepository> accountRepositoryProvider;

  private final Provider<FeedModelMapper> feedMapperProvider;

  /**
   * Feeds ioExecutor.
   */
  private final Provider<WorkExecutor> feedUseCaseProvider;

  /**
   * Feeds mainScheduler.
   */
  private final Provider<ObserveScheduler> commentUseCaseProvider;

  /**
   * Feeds eventBus.
   */
  private final Provider<RxBus> dataStoreProvider;

  /**
   * Feeds connectivityChecker.
   */
  private final Provider<FeedSettings> navigatorProvider;

  /**
   * Stores providers without null checks, so a null provider shows up only as a
   * NullPointerException inside injectMembers. All ten parameter types differ, so swapped
   * arguments fail to compile rather than inject the wrong object.
   */
  public FeedPanelMembersInjector(Provider<CommentRepository> feedRepositoryProvider, Provider<CommentModelMapper> commentMapperProvider, Provider<UserRepository> commentRepositoryProvider, Provider<AccountModelMapper> accountMapperProvider, Provider<FeedRepository> accountRepositoryProvider, Provider<FeedModelMapper> feedMapperProvider, Provider<WorkExecutor> feedUseCaseProvider, Provider<ObserveScheduler> commentUseCaseProvider, Provider<RxBus> dataStoreProvider, Provider<FeedSettings> navigatorProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.commentMapperProvider = commentMapperProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.accountMapperProvider = accountMapperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.feedMapperProvider = feedMapperProvider;
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.commentUseCaseProvider = commentUseCaseProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(FeedCommentPresenter instance) {
    // Checked before any get(), so a null presenter triggers no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one at a time: if a provider throws partway, the fields assigned before it
    // keep their new values and the rest stay unchanged.
    injectCommentRepository(instance, feedRepositoryProvider);
    injectCommentMapper(instance, commentMapperProvider);
    injectAccountRepository(instance, commentRepositoryProvider);
    injectAccountMapper(instance, accountMapperProvider);
    injectFeedRepository(instance, accountRepositoryProvider);
    injectFeedMapper(instance, feedMapperProvider);
    injectIoExecutor(instance, feedUseCaseProvider);
    injectMainScheduler(instance, commentUseCaseProvider);
    injectEventBus(instance, dataStoreProvider);
    injectFeedSettings(instance, navigatorProvider);
  }

  /**
   * Static so a caller can set one field without building an injector; each such method calls
   * get() exactly once.
   */
  public static void injectCommentRepository(
      FeedCommentPresenter instance,
      Provider<CommentRepository> feedRepositoryProvider) {
    instance.commentRepository = feedRepositoryProvider.get();
  }

  public static void injectCommentMapper(
      FeedCommentPresenter instance,
      Provider<CommentModelMapper> commentMapperProvider) {
    instance.commentMapper = commentMapperProvider.get();
  }

  public static void injectAccountRepository(
      FeedCommentPresenter instance,
      Provider<UserRepository> commentRepositoryProvider) {
    instance.accountRepository = commentRepositoryProvider.get();
  }

  public static void injectAccountMapper(
      FeedCommentPresenter instance,
      Provider<AccountModelMapper> accountMapperProvider) {
    instance.accountMapper = accountMapperProvider.get();
  }

  public static void injectFeedRepository(
      FeedCommentPresenter instance,
      Provider<FeedRepository> accountRepositoryProvider) {
    instance.feedRepository = accountRepositoryProvider.get();
  }

  public static void injectFeedMapper(
      FeedCommentPresenter instance,
      Provider<FeedModelMapper> feedMapperProvider) {
    instance.feedMapper = feedMapperProvider.get();
  }

  public static void injectIoExecutor(
      FeedCommentPresenter instance,
      Provider<WorkExecutor> feedUseCaseProvider) {
    instance.ioExecutor = feedUseCaseProvider.get();
  }

  public static void injectMainScheduler(
      FeedCommentPresenter instance,
      Provider<ObserveScheduler> commentUseCaseProvider) {
    instance.mainScheduler = commentUseCaseProvider.get();
  }

  public static void injectEventBus(
      FeedCommentPresenter instance,
      Provider<RxBus> dataStoreProvider) {
    instance.eventBus = dataStoreProvider.get();
  }

  public static void injectFeedSettings(
      FeedCommentPresenter instance,
      Provider<FeedSettings> navigatorProvider) {
    // The FeedSettings is stored in the field named connectivityChecker.
    instance.connectivityChecker = navigatorProvider.get();
  }
}
