/*
 * Wires the feed screens' dependencies: objects owned by an AppComponent are wrapped as providers,
 * combined into use-case, mapper and presenter providers, and handed to member injectors that fill
 * in the like, mine and home feed fragments. A Builder must receive the AppComponent before
 * build(), and the constructor runs initialize() once, so all providers and injectors exist before
 * any inject call. Presenters and mappers are wrapped in DoubleCheck, so each component instance
 * keeps one instance of each. createHomeComponent() adds a nested component that reuses the outer
 * providers and keeps its own cached home presenter and version mapper.
 */
package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.subscriber.feed.ItemUseCase;
import com.pelvania.beat.domain.subscriber.feed.ItemUseCaseFactory;
import com.pelvania.beat.domain.subscriber.feed.ListUseCase;
import com.pelvania.beat.domain.subscriber.feed.ListUseCaseFactory;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper_Factory;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper_Factory;
import com.pelvania.beat.presentation.model.mapper.VersionModelMapper;
import com.pelvania.beat.presentation.model.mapper.VersionModelMapper_Factory;
import com.pelvania.beat.presentation.module.feed.like.LikeFeedFragment;
import com.pelvania.beat.presentation.module.feed.like.LikeFeedFragmentInjector;
import com.pelvania.beat.presentation.module.feed.like.LikeFeedPresenterFactory;
import com.pelvania.beat.presentation.module.feed.like.LikeFeedPresenterInjector;
import com.pelvania.beat.presentation.module.feed.mine.MineFeedFragment;
import com.pelvania.beat.presentation.module.feed.mine.MineFeedFragmentInjector;
import com.pelvania.beat.presentation.module.feed.mine.MineFeedPresenterFactory;
import com.pelvania.beat.presentation.module.feed.mine.MineFeedPresenterInjector;
import com.pelvania.beat.presentation.module.home.HomeFeedFragment;
import com.pelvania.beat.presentation.module.home.HomeFeedFragmentMembersInjector;
import com.pelvania.beat.presentation.module.home.HomeFeedPresenter;
import com.pelvania.beat.presentation.module.home.HomeFragment;
import com.pelvania.beat.presentation.module.home.HomeFragmentMembersInjector;
import com.pelvania.beat.presentation.module.home.HomeModule;
import com.pelvania.beat.presentation.module.home.HomePresenterFactory;
import com.pelvania.beat.presentation.module.home.HomePresenterFactory2;
import com.pelvania.beat.presentation.module.home.HomePresenterMembersInjector;
import com.pelvania.beat.presentation.module.home.HomePresenterMembersInjector2;
import com.pelvania.beat.presentation.module.home.HomeSubcomponent;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedComponent implements FeedComponent {
  /**
   * Supplies the FeedSettings from AppComponent.getFeedNotifier(); it is passed to the presenter
   * and fragment injectors of all three feed screens and to the nested home presenter injector.
   */
  private Provider<FeedSettings> presenterProvider;

  private Provider<FeedRepository> repositoryProvider;

  private Provider<WorkExecutor> schedulerProvider;

  private Provider<ObserveScheduler> threadProvider;

  private Provider<ListUseCase> useCaseProvider;

  private Provider<ItemUseCase> detailUseCaseProvider;

  private Provider<FeedModelMapper> feedMapperProvider;

  private Provider<RxBus> dataProvider;

  /**
   * Fills a like-feed presenter with the list and item use cases, the feed repository, both
   * schedulers, the feed mapper, FeedSettings and RxBus; it is passed to the presenter factory in
   * initialize().
   */
  private MembersInjector feedPresenterInjector;

  private Provider feedPresenterProvider;

  private MembersInjector<LikeFeedFragment> feedAdapterInjector;

  private MembersInjector feedFragmentInjector;

  private Provider feedFragmentPresenterProvider;

  private MembersInjector<MineFeedFragment> feedFragmentMembersInjector;

  private Provider<FeedPublishRepository> feedRepositoryProvider;

  private MembersInjector<HomeFeedPresenter> homePresenterInjector;

  private Provider<HomeFeedPresenter> homePresenterProvider;

  private MembersInjector<HomeFeedFragment> homeFragmentInjector;

  private Provider<ReminderSettings> reminderPresenterProvider;

  private Provider<UserRepository> accountRepositoryProvider;

  private Provider<FeedbackRepository> versionRepositoryProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that the
   * AppComponent is set; the assert fires only when assertions are enabled.
   */
  private DaggerFeedComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the fields in dependency order: each create call receives the current value of the
   * fields it is given, so a provider must be assigned before any line that passes it on, and
   * moving a line above its inputs would hand a null to the factory. Each anonymous Factory copies
   * builder.appComponent into its own field once and then calls the matching getter on every
   * get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.presenterProvider =
        new Factory<FeedSettings>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedSettings get() {
            // Like the other wrappers here, this asks the app component on every get() and throws
            // a NullPointerException with this message when it returns null, so no presenter
            // receives a null.
            return Preconditions.checkNotNull(
                appComponent.getFeedNotifier(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.repositoryProvider =
        new Factory<FeedRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getFeedRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.schedulerProvider =
        new Factory<WorkExecutor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public WorkExecutor get() {
            return Preconditions.checkNotNull(
                appComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadProvider =
        new Factory<ObserveScheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObserveScheduler get() {
            return Preconditions.checkNotNull(
                appComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The list and item use cases share the feed repository and both schedulers;
    // MembersInjectors.noOp() means no fields are set after construction, and neither provider is
    // wrapped in DoubleCheck, so this component keeps no instance of them itself.
    this.useCaseProvider =
        ListUseCaseFactory.create(
            MembersInjectors.<ListUseCase>noOp(),
            repositoryProvider,
            schedulerProvider,
            threadProvider);

    this.detailUseCaseProvider =
        ItemUseCaseFactory.create(
            MembersInjectors.<ItemUseCase>noOp(),
            repositoryProvider,
            schedulerProvider,
            threadProvider);

    // Cached, so the like, mine and home feed presenters of one component all receive the same
    // FeedModelMapper.
    this.feedMapperProvider = DoubleCheck.provider(FeedModelMapper_Factory.create());

    this.dataProvider =
        new Factory<RxBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxBus get() {
            return Preconditions.checkNotNull(
                appComponent.getAppConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.feedPresenterInjector =
        LikeFeedPresenterInjector.create(
            useCaseProvider,
            detailUseCaseProvider,
            repositoryProvider,
            schedulerProvider,
            threadProvider,
            feedMapperProvider,
            presenterProvider,
            dataProvider);

    // DoubleCheck creates the presenter on the first get() and returns that instance afterwards,
    // so repeated injections from this component share one like-feed presenter.
    this.feedPresenterProvider =
        DoubleCheck.provider(LikeFeedPresenterFactory.create(feedPresenterInjector));

    // Gives the like-feed fragment both the FeedSettings and the cached presenter.
    this.feedAdapterInjector =
        LikeFeedFragmentInjector.create(presenterProvider, feedPresenterProvider);

    this.feedFragmentInjector =
        MineFeedPresenterInjector.create(
            useCaseProvider,
            detailUseCaseProvider,
            repositoryProvider,
            schedulerProvider,
            threadProvider,
            feedMapperProvider,
            presenterProvider,
            dataProvider);

    // Same caching as the like-feed presenter: one mine-feed presenter per component instance.
    this.feedFragmentPresenterProvider =
        DoubleCheck.provider(MineFeedPresenterFactory.create(feedFragmentInjector));

    this.feedFragmentMembersInjector =
        MineFeedFragmentInjector.create(presenterProvider, feedFragmentPresenterProvider);

    // Read only by the home feed presenter injector below.
    this.feedRepositoryProvider =
        new Factory<FeedPublishRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedPublishRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getFeedDraftRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes the same inputs as the like and mine presenter injectors, plus the
    // FeedPublishRepository.
    this.homePresenterInjector =
        HomePresenterMembersInjector.create(
            useCaseProvider,
            detailUseCaseProvider,
            repositoryProvider,
            schedulerProvider,
            threadProvider,
            feedMapperProvider,
            presenterProvider,
            dataProvider,
            feedRepositoryProvider);

    // Cached, so every home feed fragment injected by this component gets the same presenter.
    this.homePresenterProvider =
        DoubleCheck.provider(HomePresenterFactory.create(homePresenterInjector));

    this.homeFragmentInjector =
        HomeFeedFragmentMembersInjector.create(presenterProvider, homePresenterProvider);

    // This and the two wrappers after it are read only by the nested home component, but live here
    // so every HomeComponentImpl shares them.
    this.reminderPresenterProvider =
        new Factory<ReminderSettings>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ReminderSettings get() {
            return Preconditions.checkNotNull(
                appComponent.getReminderNotifier(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.accountRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.versionRepositoryProvider =
        new Factory<FeedbackRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedbackRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getVersionRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  /**
   * Each call builds a new nested component with its own cached presenter and version mapper; a
   * null module is rejected with a NullPointerException.
   */
  @Override
  public HomeSubcomponent createHomeComponent(HomeModule module) {
    return new HomeComponentImpl(module);
  }

  @Override
  public void injectFeedAdapter(LikeFeedFragment likeFeedFragment) {
    // Forwards to the like-feed fragment injector prepared in initialize().
    feedAdapterInjector.injectMembers(likeFeedFragment);
  }

  @Override
  public void injectMineFeedFragment(MineFeedFragment mineFeedFragment) {
    feedFragmentMembersInjector.injectMembers(mineFeedFragment);
  }

  @Override
  public void injectHomeFragment(HomeFeedFragment homeFeedFragment) {
    homeFragmentInjector.injectMembers(homeFeedFragment);
  }

  /**
   * Nested component created per HomeModule; it reads the outer component's app-level wrappers
   * through DaggerFeedComponent.this and adds its own cached version mapper and home presenter.
   */
  private final class HomeComponentImpl implements HomeSubcomponent {
    private final HomeModule homeModule;

    private MembersInjector homePresenterMembersInjector;

    private Provider homePresenter2Provider;

    private Provider<VersionModelMapper> versionMapperProvider;

    private MembersInjector<HomeFragment> homeFragmentMembersInjector;

    private HomeComponentImpl(HomeModule homeModule) {

      // Rejects a null module before any provider is built.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Cached per nested instance, so two home components get different version mappers.
      this.versionMapperProvider = DoubleCheck.provider(VersionModelMapper_Factory.create());

      // Combines reminder settings, FeedSettings, the account and version repositories, the
      // version mapper, both schedulers and RxBus.
      this.homePresenterMembersInjector =
          HomePresenterMembersInjector2.create(
              DaggerFeedComponent.this.reminderPresenterProvider,
              DaggerFeedComponent.this.presenterProvider,
              DaggerFeedComponent.this.accountRepositoryProvider,
              DaggerFeedComponent.this.versionRepositoryProvider,
              versionMapperProvider,
              DaggerFeedComponent.this.schedulerProvider,
              DaggerFeedComponent.this.threadProvider,
              DaggerFeedComponent.this.dataProvider);

      // The presenter factory also receives an account mapper factory, which is not cached here;
      // DoubleCheck keeps one presenter per nested component.
      this.homePresenter2Provider =
          DoubleCheck.provider(
              HomePresenterFactory2.create(
                  homePresenterMembersInjector, AccountModelMapper_Factory.create()));

      // The home fragment receives only this presenter.
      this.homeFragmentMembersInjector = HomeFragmentMembersInjector.create(homePresenter2Provider);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      homeFragmentMembersInjector.injectMembers(homeFragment);
    }
  }

  /**
   * Collects the one required AppComponent; build() throws IllegalStateException naming the
   * missing type if it was never set.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FeedComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once with a NullPointerException, so build() sees either a set
      // component or none.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /** @deprecated This module doesn't need to be set explicitly during a build */
    @Deprecated
    public Builder feedModule(FeedModule feedModule) {
      // The module is only null-checked and then discarded, since FeedModule declares nothing this
      // component needs.
      Preconditions.checkNotNull(feedModule);
      return this;
    }
  }
}
