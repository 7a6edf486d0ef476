/*
 * Fills HomePresenter's eight @Inject fields from Dagger providers; HomePresenterFactory2 applies
 * a MembersInjector like this one after constructing the presenter. The constructor and create
 * only store the providers, and nothing is fetched until injectMembers runs. Each injection asks
 * every provider once, in field order, so whether a field receives a shared or a new object
 * depends on how that provider is scoped.
 */
package com.pelvania.beat.presentation.module.home;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.VersionModelMapper;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenterMembersInjector2
    implements MembersInjector<HomePresenter> {
  private final Provider<ReminderSettings> reminderManagerProvider;

  private final Provider<FeedSettings> feedStatusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedbackRepository> versionRepositoryProvider;

  private final Provider<VersionModelMapper> versionMapperProvider;

  private final Provider<WorkExecutor> threadExecutorProvider;

  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  private final Provider<RxBus> eventBusProvider;

  public HomePresenterMembersInjector2(
      Provider<ReminderSettings> reminderManagerProvider,
      Provider<FeedSettings> feedStatusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackRepository> versionRepositoryProvider,
      Provider<VersionModelMapper> versionMapperProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider,
      Provider<RxBus> eventBusProvider) {
    // A null provider is caught here only when JVM assertions are enabled; otherwise the failure
    // shows up at injection, when get is called on it.
    assert reminderManagerProvider != null;
    this.reminderManagerProvider = reminderManagerProvider;
    assert feedStatusProvider != null;
    this.feedStatusProvider = feedStatusProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert versionRepositoryProvider != null;
    this.versionRepositoryProvider = versionRepositoryProvider;
    assert versionMapperProvider != null;
    this.versionMapperProvider = versionMapperProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A null target fails at once with this message instead of with a bare NullPointerException on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, which works because they are package-private and in the
    // same package; making them private would break this assignment.
    instance.reminderManager = reminderManagerProvider.get();
    instance.feedStatus = feedStatusProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.versionRepository = versionRepositoryProvider.get();
    instance.versionMapper = versionMapperProvider.get();
    instance.threadExecutor = threadExecutorProvider.get();
    instance.postExecutionThread = postExecutionThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static entry point that takes the same eight providers as the constructor.
   */
  public static MembersInjector<HomePresenter> create(
      Provider<ReminderSettings> reminderManagerProvider,
      Provider<FeedSettings> feedStatusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackRepository> versionRepositoryProvider,
      Provider<VersionModelMapper> versionMapperProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider,
      Provider<RxBus> eventBusProvider) {
    return new HomePresenterMembersInjector2(
        reminderManagerProvider,
        feedStatusProvider,
        userRepositoryProvider,
        versionRepositoryProvider,
        versionMapperProvider,
        threadExecutorProvider,
        postExecutionThreadProvider,
        eventBusProvider);
  }
}
