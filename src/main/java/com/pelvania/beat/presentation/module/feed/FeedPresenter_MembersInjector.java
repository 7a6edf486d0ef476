/*
 * Fills the eight @Inject fields of a FeedPresenter from Providers held since construction.
 * injectMembers rejects a null instance, then calls get() once on each provider and assigns the
 * results, so each injection draws values as the bindings decide. The static inject methods each
 * set a single field from a provider they are given, for callers that inject field by field.
 */
package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.subscriber.feed.ItemUseCase;
import com.pelvania.beat.domain.subscriber.feed.ListUseCase;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedPresenter_MembersInjector implements MembersInjector<FeedPresenter> {
  /**
   * Providers are stored instead of values, so nothing is fetched until injection.
   */
  private Provider<ListUseCase> feedListUseCaseProvider;
  private Provider<ItemUseCase> secretUseCaseProvider;
  private Provider<FeedRepository> feedRepositoryProvider;
  private Provider<WorkExecutor> ioExecutorProvider;
  private Provider<ObserveScheduler> postExecutionThreadProvider;
  private Provider<FeedModelMapper> feedModelMapperProvider;
  private Provider<FeedSettings> feedSettingsProvider;
  private Provider<RxBus> eventBusProvider;

  /**
   * Stores the providers without null checks. A null provider fails only when injectMembers or a
   * static method calls get() on it.
   */
  public FeedPresenter_MembersInjector(
      Provider<ListUseCase> feedListUseCaseProvider,
      Provider<ItemUseCase> secretUseCaseProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<WorkExecutor> ioExecutorProvider,
      Provider<ObserveScheduler> postExecutionThreadProvider,
      Provider<FeedModelMapper> feedModelMapperProvider,
      Provider<FeedSettings> feedSettingsProvider,
      Provider<RxBus> eventBusProvider) {
    this.feedListUseCaseProvider = feedListUseCaseProvider;
    this.secretUseCaseProvider = secretUseCaseProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.ioExecutorProvider = ioExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.feedModelMapperProvider = feedModelMapperProvider;
    this.feedSettingsProvider = feedSettingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(FeedPresenter instance) {
    // A null instance fails at once with a message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. The package-private fields feedListUseCase,
    // secretUseCase and feedSettings are reachable because this class is in FeedPresenter's
    // package.
    instance.feedListUseCase = feedListUseCaseProvider.get();
    instance.secretUseCase = secretUseCaseProvider.get();
    instance.feedRepository = feedRepositoryProvider.get();
    instance.ioExecutor = ioExecutorProvider.get();
    instance.postExecutionThread = postExecutionThreadProvider.get();
    instance.feedModelMapper = feedModelMapperProvider.get();
    instance.feedSettings = feedSettingsProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Calls get() on the given provider on every call, so repeated calls can yield new instances,
   * depending on the binding.
   */
  public static void injectFeedListUseCase(
      FeedPresenter instance, Provider<ListUseCase> feedListUseCaseProvider) {
    instance.feedListUseCase = feedListUseCaseProvider.get();
  }

  public static void injectSecretUseCase(
      FeedPresenter instance, Provider<ItemUseCase> secretUseCaseProvider) {
    instance.secretUseCase = secretUseCaseProvider.get();
  }

  public static void injectFeedRepository(
      FeedPresenter instance, Provider<FeedRepository> feedRepositoryProvider) {
    instance.feedRepository = feedRepositoryProvider.get();
  }

  public static void injectIoExecutor(
      FeedPresenter instance, Provider<WorkExecutor> ioExecutorProvider) {
    instance.ioExecutor = ioExecutorProvider.get();
  }

  public static void injectPostExecutionThread(
      FeedPresenter instance, Provider<ObserveScheduler> postExecutionThreadProvider) {
    instance.postExecutionThread = postExecutionThreadProvider.get();
  }

  public static void injectFeedModelMapper(
      FeedPresenter instance, Provider<FeedModelMapper> feedModelMapperProvider) {
    instance.feedModelMapper = feedModelMapperProvider.get();
  }

  public static void injectFeedSettings(
      FeedPresenter instance, Provider<FeedSettings> feedSettingsProvider) {
    instance.feedSettings = feedSettingsProvider.get();
  }

  public static void injectEventBus(FeedPresenter instance, Provider<RxBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
