/*
 * Wires the object graph for four feed panel fragments by hand, starting from an AppComponent.
 * Builder.build() checks that an AppComponent was given, and the constructor then runs
 * initialize(). initialize() wraps each AppComponent getter in a Factory and caches the two model
 * mappers with DoubleCheck. It passes the same ten providers to four presenter members injectors,
 * and each of those backs a DoubleCheck presenter provider that a fragment members injector
 * receives. Order matters throughout: a create call receives the current field values, so every
 * provider must be assigned before the call that takes it.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper_Factory;
import com.pelvania.beat.presentation.model.mapper.CommentModelMapper;
import com.pelvania.beat.presentation.model.mapper.CommentModelMapper_Factory;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper_Factory;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.feed.comment.FeedCommentFragment;
import com.pelvania.beat.presentation.module.feed.comment.FeedCommentFragmentMembersInjector;
import com.pelvania.beat.presentation.module.feed.comment.FeedCommentPresenter;
import com.pelvania.beat.presentation.module.feed.comment.FeedCommentPresenterFactory;
import com.pelvania.beat.presentation.module.feed.comment.FeedCommentPresenterMembersInjector;
import com.pelvania.beat.presentation.module.feed.comment.detail.FeedCommentDetailFragment;
import com.pelvania.beat.presentation.module.feed.comment.detail.FeedCommentDetailFragmentMembersInjector;
import com.pelvania.beat.presentation.module.feed.comment.detail.FeedCommentDetailPresenterFactory;
import com.pelvania.beat.presentation.module.feed.comment.detail.FeedCommentDetailPresenterMembersInjector;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailFragment;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailFragmentMembersInjector;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailPresenter;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailPresenterFactory;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailPresenterMembersInjector;
import com.pelvania.beat.presentation.module.feed.message.CommentMessageFragment;
import com.pelvania.beat.presentation.module.feed.message.CommentMessageFragmentMembersInjector;
import com.pelvania.beat.presentation.module.feed.message.CommentMessagePresenter;
import com.pelvania.beat.presentation.module.feed.message.CommentMessagePresenterFactory;
import com.pelvania.beat.presentation.module.feed.message.CommentMessagePresenterMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class FeedPanelComponentImpl implements FeedPanelComponent {
  private Provider<CommentRepository> feedRepositoryProvider;

  /**
   * Every get() returns the same CommentModelMapper, and this one provider goes to all four
   * presenter injectors.
   */
  private Provider<CommentModelMapper> commentMapperProvider;

  private Provider<UserRepository> commentRepositoryProvider;

  private Provider<FeedRepository> accountRepositoryProvider;

  private Provider<FeedModelMapper> feedMapperProvider;

  private Provider<WorkExecutor> feedUseCaseProvider;

  private Provider<ObserveScheduler> commentUseCaseProvider;

  private Provider<RxBus> dataStoreProvider;

  private Provider<FeedSettings> navigatorProvider;

  private MembersInjector<FeedDetailPresenter> detailPresenterMembersInjector;

  private Provider<FeedDetailPresenter> detailPresenterProvider;

  private MembersInjector<FeedDetailFragment> detailViewMembersInjector;

  private MembersInjector<FeedCommentPresenter> commentPresenterMembersInjector;

  private Provider<FeedCommentPresenter> commentPresenterProvider;

  private MembersInjector<FeedCommentFragment> commentViewMembersInjector;

  private MembersInjector<CommentMessagePresenter> messagePresenterMembersInjector;

  private Provider<CommentMessagePresenter> messagePresenterProvider;

  private MembersInjector<CommentMessageFragment> messageViewMembersInjector;

  /**
   * Declared with raw types; passing the raw provider on is an unchecked conversion, covered by
   * the annotation on initialize.
   */
  private MembersInjector commentDetailPresenterMembersInjector;

  private Provider commentDetailPresenterProvider;

  private MembersInjector<FeedCommentDetailFragment> commentDetailViewMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * appComponent; the assert runs only when the JVM has assertions enabled.
   */
  private FeedPanelComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each build() yields a separate component with its own DoubleCheck caches, so presenters are
   * never shared between two components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run top to bottom because each create call copies field values: moving a presenter
   * injector above the providers it takes would hand it nulls.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.feedRepositoryProvider =
        new Factory<CommentRepository>() {
          // Copies builder.appComponent into a final field when the Factory is created, so a later
          // call on the same Builder does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CommentRepository get() {
            // Asks AppComponent again on every get() with no caching; if the getter returns null,
            // checkNotNull throws NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.getCommentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck keeps the first mapper the factory returns and hands it back on every later
    // get().
    this.commentMapperProvider =
        DoubleCheck.provider(CommentModelMapper_Factory.create());
    // Supplies the UserRepository from getAccountRepository, uncached.
    this.commentRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Supplies the FeedRepository from getFeedRepository, uncached.
    this.accountRepositoryProvider =
        new Factory<FeedRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getFeedRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.feedMapperProvider =
        DoubleCheck.provider(FeedModelMapper_Factory.create());
    // Supplies the WorkExecutor from getThreadExecutor.
    this.feedUseCaseProvider =
        new Factory<WorkExecutor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public WorkExecutor get() {
            return Preconditions.checkNotNull(
                appComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Supplies the ObserveScheduler from getPostExecutionThread.
    this.commentUseCaseProvider =
        new Factory<ObserveScheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObserveScheduler get() {
            return Preconditions.checkNotNull(
                appComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Supplies the RxBus from getAppConfig.
    this.dataStoreProvider =
        new Factory<RxBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxBus get() {
            return Preconditions.checkNotNull(
                appComponent.getAppConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Supplies the FeedSettings from getFeedNotifier.
    this.navigatorProvider =
        new Factory<FeedSettings>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedSettings get() {
            return Preconditions.checkNotNull(
                appComponent.getFeedNotifier(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Takes the ten providers in the same order as the other three presenter injectors;
    // AccountModelMapper_Factory.create() is passed directly, so no DoubleCheck caching is added
    // for that mapper.
    this.detailPresenterMembersInjector =
        FeedDetailPresenterMembersInjector.create(
            feedRepositoryProvider,
            commentMapperProvider,
            commentRepositoryProvider,
            AccountModelMapper_Factory.create(),
            accountRepositoryProvider,
            feedMapperProvider,
            feedUseCaseProvider,
            commentUseCaseProvider,
            dataStoreProvider,
            navigatorProvider);
    // With DoubleCheck, any two get() calls on this provider return one FeedDetailPresenter, for
    // example when injectDetailView runs on two fragments of the same component.
    this.detailPresenterProvider =
        DoubleCheck.provider(
            FeedDetailPresenterFactory.create(detailPresenterMembersInjector));
    // Must follow detailPresenterProvider's assignment; placed earlier it would receive null.
    this.detailViewMembersInjector =
        FeedDetailFragmentMembersInjector.create(detailPresenterProvider);
    this.commentPresenterMembersInjector =
        FeedCommentPresenterMembersInjector.create(
            feedRepositoryProvider,
            commentMapperProvider,
            commentRepositoryProvider,
            AccountModelMapper_Factory.create(),
            accountRepositoryProvider,
            feedMapperProvider,
            feedUseCaseProvider,
            commentUseCaseProvider,
            dataStoreProvider,
            navigatorProvider);
    this.commentPresenterProvider =
        DoubleCheck.provider(
            FeedCommentPresenterFactory.create(commentPresenterMembersInjector));
    this.commentViewMembersInjector =
        FeedCommentFragmentMembersInjector.create(commentPresenterProvider);
    this.messagePresenterMembersInjector =
        CommentMessagePresenterMembersInjector.create(
            feedRepositoryProvider,
            commentMapperProvider,
            commentRepositoryProvider,
            AccountModelMapper_Factory.create(),
            accountRepositoryProvider,
            feedMapperProvider,
            feedUseCaseProvider,
            commentUseCaseProvider,
            dataStoreProvider,
            navigatorProvider);
    this.messagePresenterProvider =
        DoubleCheck.provider(
            CommentMessagePresenterFactory.create(messagePresenterMembersInjector));
    this.messageViewMembersInjector =
        CommentMessageFragmentMembersInjector.create(messagePresenterProvider);
    // Same argument list as the three injectors above, stored in a raw-typed field.
    this.commentDetailPresenterMembersInjector =
        FeedCommentDetailPresenterMembersInjector.create(
            feedRepositoryProvider,
            commentMapperProvider,
            commentRepositoryProvider,
            AccountModelMapper_Factory.create(),
            accountRepositoryProvider,
            feedMapperProvider,
            feedUseCaseProvider,
            commentUseCaseProvider,
            dataStoreProvider,
            navigatorProvider);
    // Cached like the other presenter providers, so one component gives out a single comment
    // detail presenter.
    this.commentDetailPresenterProvider =
        DoubleCheck.provider(
            FeedCommentDetailPresenterFactory.create(
                commentDetailPresenterMembersInjector));
    this.commentDetailViewMembersInjector =
        FeedCommentDetailFragmentMembersInjector.create(commentDetailPresenterProvider);
  }

  /**
   * Each inject method passes the fragment to the injector prepared in initialize, which always
   * ran in the constructor, so the fields are set by the time any inject method is called.
   */
  @Override
  public void injectCommentView(FeedCommentFragment fragment) {
    commentViewMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectCommentDetailView(FeedCommentDetailFragment fragment) {
    commentDetailViewMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectDetailView(FeedDetailFragment fragment) {
    detailViewMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectMessageView(CommentMessageFragment fragment) {
    messageViewMembersInjector.injectMembers(fragment);
  }

  /**
   * Holds the one required input; appComponent(...) must be called before build().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null at once with NullPointerException; a second call replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedPanelComponent build() {
      // Fails fast when appComponent was never called. Otherwise every Factory would hold a
      // null app component and fail only on first use.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FeedPanelComponentImpl(this);
    }
  }
}
