/*
 * Builds the object graph for the three message screens. The Builder takes an AppComponent,
 * initialize wires the providers in dependency order, and the three inject methods fill the
 * fragments. Repositories, executors, reminder settings and the bus come from the AppComponent on
 * each get(), and the use cases are built from those. The message mapper and the three presenters
 * are wrapped in DoubleCheck, so one instance of each is shared per component. Each fragment
 * injector receives its presenter's provider, so every fragment injected through one component
 * instance gets the same presenter.
 */
package com.pelvania.beat.presentation.module.message;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.subscriber.comment.DetailUseCase;
import com.pelvania.beat.domain.subscriber.comment.DetailUseCaseFactory;
import com.pelvania.beat.domain.notification.GetNotification;
import com.pelvania.beat.domain.notification.GetNotificationFactory;
import com.pelvania.beat.domain.notification.GetNotificationList;
import com.pelvania.beat.domain.notification.GetNotificationListFactory;
import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper_Factory;
import com.pelvania.beat.presentation.model.mapper.MessageModelMapper;
import com.pelvania.beat.presentation.model.mapper.MessageModelMapper_Factory;
import com.pelvania.beat.presentation.module.message.comment.CommentFragment;
import com.pelvania.beat.presentation.module.message.comment.CommentFragment_MembersInjector;
import com.pelvania.beat.presentation.module.message.comment.CommentPresenter;
import com.pelvania.beat.presentation.module.message.comment.CommentPresenter_Factory;
import com.pelvania.beat.presentation.module.message.comment.CommentPresenter_MembersInjector;
import com.pelvania.beat.presentation.module.message.like.LikeFragment;
import com.pelvania.beat.presentation.module.message.like.LikeFragment_MembersInjector;
import com.pelvania.beat.presentation.module.message.like.LikePresenter;
import com.pelvania.beat.presentation.module.message.like.LikePresenter_Factory;
import com.pelvania.beat.presentation.module.message.like.LikePresenter_MembersInjector;
import com.pelvania.beat.presentation.module.message.system.MessageSystemFragment;
import com.pelvania.beat.presentation.module.message.system.MessageSystemFragment_MembersInjector;
import com.pelvania.beat.presentation.module.message.system.MessageSystemPresenter;
import com.pelvania.beat.presentation.module.message.system.MessageSystemPresenter_Factory;
import com.pelvania.beat.presentation.module.message.system.MessageSystemPresenter_MembersInjector;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageComponent {
  /**
   * Each provider field is assigned once in initialize and then passed to the factories created
   * after it.
   */
  private Provider<NotificationRepository> repositoryProvider;

  private Provider<WorkExecutor> threadExecutorProvider;

  /**
   * Supplies the ObserveScheduler that AppComponent returns from getPostExecutionThread; it is the
   * last argument of every use-case factory here.
   */
  private Provider<ObserveScheduler> settingsProvider;

  private Provider<GetNotificationList> loadMessageUseCaseProvider;

  /**
   * Built from the same repository, executor and scheduler providers as the list use case.
   */
  private Provider<GetNotification> deleteMessageUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MessageModelMapper> messageMapperProvider;

  private Provider<ReminderSettings> reminderManagerProvider;

  /**
   * The RxBus comes from AppComponent.getAppConfig; MessagePresenter subscribes to it for
   * ReminderMsg events.
   */
  private Provider<RxBus> eventBusProvider;

  private MembersInjector<LikePresenter> likeMembersInjector;

  /**
   * Cached by DoubleCheck, so every injection from this component gets one LikePresenter.
   */
  private Provider<LikePresenter> likePresenterProvider;

  private MembersInjector<LikeFragment> likeFragmentMembersInjector;

  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<DetailUseCase> commentUseCaseProvider;

  private MembersInjector<CommentPresenter> commentPresenterMembersInjector;

  private Provider<CommentPresenter> commentPresenterProvider;

  private MembersInjector<CommentFragment> commentFragmentMembersInjector;

  private MembersInjector<MessageSystemPresenter> systemPresenterMembersInjector;

  private Provider<MessageSystemPresenter> systemPresenterProvider;

  private MembersInjector<MessageSystemFragment> systemFragmentMembersInjector;

  /**
   * Only build() calls this, after checking appComponent; the assert runs only when assertions are
   * enabled.
   */
  private DaggerMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the current value of the provider fields it names, so
   * a provider must be assigned before any line that passes it on. Moving a use-case factory above
   * the repository or executor providers would hand it null.
   */
  private void initialize(final Builder builder) {

    // Each get() asks the AppComponent again, so any caching is up to AppComponent; a null result
    // throws NullPointerException with the message below.
    this.repositoryProvider =
        new Factory<NotificationRepository>() {
          // Read when the anonymous factory is created, so later changes to the Builder have no
          // effect on it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NotificationRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getMessageRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutorProvider =
        new Factory<WorkExecutor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public WorkExecutor get() {
            return Preconditions.checkNotNull(
                appComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.settingsProvider =
        new Factory<ObserveScheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObserveScheduler get() {
            return Preconditions.checkNotNull(
                appComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // MembersInjectors.noOp means nothing is injected into the use case after construction, and
    // this factory is not wrapped in DoubleCheck, unlike the mapper.
    this.loadMessageUseCaseProvider =
        GetNotificationListFactory.create(
            MembersInjectors.<GetNotificationList>noOp(),
            repositoryProvider,
            threadExecutorProvider,
            settingsProvider);

    this.deleteMessageUseCaseProvider =
        GetNotificationFactory.create(
            MembersInjectors.<GetNotification>noOp(),
            repositoryProvider,
            threadExecutorProvider,
            settingsProvider);

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first mapper built and returns it for every later get(), so all three
    // presenter injectors share one instance.
    this.messageMapperProvider =
        DoubleCheck.provider(MessageModelMapper_Factory.create());

    this.reminderManagerProvider =
        new Factory<ReminderSettings>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ReminderSettings get() {
            return Preconditions.checkNotNull(
                appComponent.getReminderNotifier(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.eventBusProvider =
        new Factory<RxBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxBus get() {
            return Preconditions.checkNotNull(
                appComponent.getAppConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Seven providers in the order this injector's create expects; the account mapper factory is
    // passed directly, without DoubleCheck.
    this.likeMembersInjector =
        LikePresenter_MembersInjector.create(
            loadMessageUseCaseProvider,
            deleteMessageUseCaseProvider,
            userRepositoryProvider,
            AccountModelMapper_Factory.create(),
            messageMapperProvider,
            reminderManagerProvider,
            eventBusProvider);

    // The presenter is built from the injector above and cached, so all LikeFragments injected
    // here share it.
    this.likePresenterProvider =
        DoubleCheck.provider(LikePresenter_Factory.create(likeMembersInjector));

    this.likeFragmentMembersInjector =
        LikeFragment_MembersInjector.create(likePresenterProvider);

    this.commentRepositoryProvider =
        new Factory<CommentRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CommentRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getCommentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same executor and scheduler as the notification use cases, with the comment repository as
    // its data source.
    this.commentUseCaseProvider =
        DetailUseCaseFactory.create(
            MembersInjectors.<DetailUseCase>noOp(),
            commentRepositoryProvider,
            threadExecutorProvider,
            settingsProvider);

    // The same seven providers as the like presenter, plus the comment use case last.
    this.commentPresenterMembersInjector =
        CommentPresenter_MembersInjector.create(
            loadMessageUseCaseProvider,
            deleteMessageUseCaseProvider,
            userRepositoryProvider,
            AccountModelMapper_Factory.create(),
            messageMapperProvider,
            reminderManagerProvider,
            eventBusProvider,
            commentUseCaseProvider);

    this.commentPresenterProvider =
        DoubleCheck.provider(CommentPresenter_Factory.create(commentPresenterMembersInjector));

    this.commentFragmentMembersInjector =
        CommentFragment_MembersInjector.create(commentPresenterProvider);

    // Identical provider list to the like presenter, feeding the system presenter instead.
    this.systemPresenterMembersInjector =
        MessageSystemPresenter_MembersInjector.create(
            loadMessageUseCaseProvider,
            deleteMessageUseCaseProvider,
            userRepositoryProvider,
            AccountModelMapper_Factory.create(),
            messageMapperProvider,
            reminderManagerProvider,
            eventBusProvider);

    this.systemPresenterProvider =
        DoubleCheck.provider(MessageSystemPresenter_Factory.create(systemPresenterMembersInjector));

    this.systemFragmentMembersInjector =
        MessageSystemFragment_MembersInjector.create(systemPresenterProvider);
  }

  /**
   * Fills the fragment's fields; the presenter it receives is this component's single
   * CommentPresenter.
   */
  @Override
  public void injectCommentFragment(CommentFragment commentFragment) {
    commentFragmentMembersInjector.injectMembers(commentFragment);
  }

  @Override
  public void injectLikeFragment(LikeFragment likeFragment) {
    likeFragmentMembersInjector.injectMembers(likeFragment);
  }

  @Override
  public void injectSystemFragment(MessageSystemFragment messageSystemFragment) {
    systemFragmentMembersInjector.injectMembers(messageSystemFragment);
  }

  /**
   * Collects the one required dependency and refuses to build without it.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null immediately, so build() fails only when this method was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Accepts the module only to null-check it; nothing is stored, because MessageModule declares
     * no bindings.
     */
    @Deprecated
    public Builder messageModule(MessageModule messageModule) {
      Preconditions.checkNotNull(messageModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming AppComponent's canonical class name when appComponent
     * was not set.
     */
    public MessageComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }
  }
}
