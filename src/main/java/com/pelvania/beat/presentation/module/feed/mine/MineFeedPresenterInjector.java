/*
 * Fills the eight FeedPresenter dependencies of a MineFeedPresenter, each from its own provider.
 * It does this by passing each provider to the matching static helper on
 * FeedPresenter_MembersInjector. The constructor stores the providers, create wraps the
 * constructor, and injectMembers is the single step that applies them to an instance.
 */
package com.pelvania.beat.presentation.module.feed.mine;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.subscriber.feed.ItemUseCase;
import com.pelvania.beat.domain.subscriber.feed.ListUseCase;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;
import com.pelvania.beat.presentation.module.feed.FeedPresenter_MembersInjector;
import com.pelvania.beat.presentation.module.feed.FeedSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFeedPresenterInjector implements MembersInjector<MineFeedPresenter> {
  /**
   * The fields map one-to-one onto the helpers called in injectMembers. The first three supply the
   * list use case, the item use case and the feed repository.
   */
  private final Provider<ListUseCase> feedListUseCaseProvider;
  private final Provider<ItemUseCase> feedDetailUseCaseProvider;
  private final Provider<FeedRepository> feedRepositoryProvider;
  /**
   * Field names do not follow the provided type. This one supplies a WorkExecutor to
   * injectIoExecutor, and the next an ObserveScheduler to injectPostExecutionThread.
   */
  private final Provider<WorkExecutor> accountUseCaseProvider;
  private final Provider<ObserveScheduler> userRepositoryProvider;
  /**
   * presenterProvider feeds injectFeedSettings, and dataStoreProvider feeds injectEventBus.
   */
  private final Provider<FeedModelMapper> feedModelMapperProvider;
  private final Provider<FeedSettings> presenterProvider;
  private final Provider<RxBus> dataStoreProvider;

  /**
   * Every parameter type differs, so passing the arguments in the wrong order fails to compile
   * instead of wiring the wrong dependency.
   */
  public MineFeedPresenterInjector(Provider<ListUseCase> feedListUseCaseProvider, Provider<ItemUseCase> feedDetailUseCaseProvider, Provider<FeedRepository> feedRepositoryProvider, Provider<WorkExecutor> accountUseCaseProvider, Provider<ObserveScheduler> userRepositoryProvider, Provider<FeedModelMapper> feedModelMapperProvider, Provider<FeedSettings> presenterProvider, Provider<RxBus> dataStoreProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // as it is.
    assert feedListUseCaseProvider != null;
    this.feedListUseCaseProvider = feedListUseCaseProvider;
    assert feedDetailUseCaseProvider != null;
    this.feedDetailUseCaseProvider = feedDetailUseCaseProvider;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert accountUseCaseProvider != null;
    this.accountUseCaseProvider = accountUseCaseProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert feedModelMapperProvider != null;
    this.feedModelMapperProvider = feedModelMapperProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(MineFeedPresenter instance) {
    // A null instance fails here, before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Each helper receives a provider rather than a value, so what is obtained, and when, is
      // left to FeedPresenter_MembersInjector.
      FeedPresenter_MembersInjector.injectFeedListUseCase(instance, feedListUseCaseProvider);
      // The ItemUseCase provider goes to injectSecretUseCase.
      FeedPresenter_MembersInjector.injectSecretUseCase(instance, feedDetailUseCaseProvider);
      FeedPresenter_MembersInjector.injectFeedRepository(instance, feedRepositoryProvider);
      FeedPresenter_MembersInjector.injectIoExecutor(instance, accountUseCaseProvider);
      FeedPresenter_MembersInjector.injectPostExecutionThread(instance, userRepositoryProvider);
      FeedPresenter_MembersInjector.injectFeedModelMapper(instance, feedModelMapperProvider);
      FeedPresenter_MembersInjector.injectFeedSettings(instance, presenterProvider);
      FeedPresenter_MembersInjector.injectEventBus(instance, dataStoreProvider);
  }

  /**
   * Static entry point that takes the same eight providers in the same order and returns them
   * wrapped in a new injector.
   */
  public static MembersInjector<MineFeedPresenter> create(Provider<ListUseCase> feedListUseCaseProvider, Provider<ItemUseCase> feedDetailUseCaseProvider, Provider<FeedRepository> feedRepositoryProvider, Provider<WorkExecutor> accountUseCaseProvider, Provider<ObserveScheduler> userRepositoryProvider, Provider<FeedModelMapper> feedModelMapperProvider, Provider<FeedSettings> presenterProvider, Provider<RxBus> dataStoreProvider) {
    return new MineFeedPresenterInjector(feedListUseCaseProvider, feedDetailUseCaseProvider, feedRepositoryProvider, accountUseCaseProvider, userRepositoryProvider, feedModelMapperProvider, presenterProvider, dataStoreProvider);
  }
}
