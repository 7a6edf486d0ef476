/*
 * Injects a HomeFeedPresenter from nine providers held since construction. The work-executor
 * provider serves twice: it fills the base ioExecutor and also this presenter's executor.
 */
package com.pelvania.beat.presentation.module.home;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.subscriber.feed.ItemUseCase;
import com.pelvania.beat.domain.subscriber.feed.ListUseCase;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;
import com.pelvania.beat.presentation.module.feed.FeedPresenter_MembersInjector;
import com.pelvania.beat.presentation.module.feed.FeedSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the FeedPresenter fields through FeedPresenter_MembersInjector, then this presenter's own
 * draftRepository and executor.
 */
public final class HomePresenterMembersInjector implements MembersInjector<HomeFeedPresenter> {
  /**
   * Supplies the ListUseCase passed to injectFeedListUseCase.
   */
  private final Provider<ListUseCase> feedPresenterProvider;
  /**
   * Supplies the ItemUseCase passed to injectSecretUseCase.
   */
  private final Provider<ItemUseCase> feedFragmentProvider;
  private final Provider<FeedRepository> feedRepositoryProvider;
  /**
   * Used for injectIoExecutor and again for executor, so it is consulted twice per injection.
   */
  private final Provider<WorkExecutor> ioSchedulerProvider;
  /**
   * Supplies the ObserveScheduler set as postExecutionThread, the scheduler the presenter observes
   * results on.
   */
  private final Provider<ObserveScheduler> uiSchedulerProvider;
  private final Provider<FeedModelMapper> feedMapperProvider;
  /**
   * Supplies the FeedSettings passed to injectFeedSettings.
   */
  private final Provider<FeedSettings> listProvider;
  /**
   * Supplies the RxBus set as eventBus, which carries FeedPublishEvent.
   */
  private final Provider<RxBus> dataProvider;
  /**
   * Supplies the FeedPublishRepository set as draftRepository, used for saving failed posts.
   */
  private final Provider<FeedPublishRepository> repositoryProvider;

  /**
   * Each assert rejects a null provider only when assertions are enabled; otherwise a null is
   * stored as given.
   */
  public HomePresenterMembersInjector(Provider<ListUseCase> feedPresenterProvider, 
                                      Provider<ItemUseCase> feedFragmentProvider, 
                                      Provider<FeedRepository> feedRepositoryProvider, 
                                      Provider<WorkExecutor> ioSchedulerProvider, 
                                      Provider<ObserveScheduler> uiSchedulerProvider, 
                                      Provider<FeedModelMapper> feedMapperProvider, 
                                      Provider<FeedSettings> listProvider, 
                                      Provider<RxBus> dataProvider, 
                                      Provider<FeedPublishRepository> repositoryProvider) {  
    assert feedPresenterProvider != null;
    this.feedPresenterProvider = feedPresenterProvider;
    assert feedFragmentProvider != null;
    this.feedFragmentProvider = feedFragmentProvider;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert feedMapperProvider != null;
    this.feedMapperProvider = feedMapperProvider;
    assert listProvider != null;
    this.listProvider = listProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HomeFeedPresenter> create(Provider<ListUseCase> feedPresenterProvider, 
                                                          Provider<ItemUseCase> feedFragmentProvider, 
                                                          Provider<FeedRepository> feedRepositoryProvider, 
                                                          Provider<WorkExecutor> ioSchedulerProvider, 
                                                          Provider<ObserveScheduler> uiSchedulerProvider, 
                                                          Provider<FeedModelMapper> feedMapperProvider, 
                                                          Provider<FeedSettings> listProvider, 
                                                          Provider<RxBus> dataProvider, 
                                                          Provider<FeedPublishRepository> repositoryProvider) {  
      return new HomePresenterMembersInjector(feedPresenterProvider, feedFragmentProvider, feedRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, feedMapperProvider, listProvider, dataProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(HomeFeedPresenter instance) {
    // A null presenter is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled first, each from its provider, before this class's own two
    // fields.
    FeedPresenter_MembersInjector.injectFeedListUseCase(instance, feedPresenterProvider);
    FeedPresenter_MembersInjector.injectSecretUseCase(instance, feedFragmentProvider);
    FeedPresenter_MembersInjector.injectFeedRepository(instance, feedRepositoryProvider);
    FeedPresenter_MembersInjector.injectIoExecutor(instance, ioSchedulerProvider);
    FeedPresenter_MembersInjector.injectPostExecutionThread(instance, uiSchedulerProvider);
    FeedPresenter_MembersInjector.injectFeedModelMapper(instance, feedMapperProvider);
    FeedPresenter_MembersInjector.injectFeedSettings(instance, listProvider);
    FeedPresenter_MembersInjector.injectEventBus(instance, dataProvider);
    instance.draftRepository = repositoryProvider.get();
    // This is a second get on the work-executor provider; whether it matches the ioExecutor
    // instance depends on that provider's scope.
    instance.executor = ioSchedulerProvider.get();
  }
}
