/*
 * Creates FeedDraftPresenter objects. get pulls a scheduler, an executor and a mapper from their
 * providers and passes them to the constructor. It then runs the members injector, which fills the
 * field-injected repository and bus. Each call builds a new presenter, and the component wraps
 * this factory in a cache so that one component yields one presenter.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.FeedDraftModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedDraftPresenterFactory implements Factory<FeedDraftPresenter> {
  private final MembersInjector<FeedDraftPresenter> injector;

  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  private final Provider<WorkExecutor> threadExecutorProvider;

  private final Provider<FeedDraftModelMapper> mapperProvider;

  public FeedDraftPresenterFactory(
      MembersInjector<FeedDraftPresenter> injector,
      Provider<ObserveScheduler> postExecutionThreadProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<FeedDraftModelMapper> mapperProvider) {
    // These asserts only fire when assertions are enabled, so nulls otherwise pass through
    // unchecked.
    assert injector != null;
    this.injector = injector;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FeedDraftPresenter get() {
    // Injection must follow construction, so the repository and bus stay unset until this call
    // returns.
    return MembersInjectors.injectMembers(
        injector,
        new FeedDraftPresenter(
            postExecutionThreadProvider.get(), threadExecutorProvider.get(), mapperProvider.get()));
  }

  /**
   * Static form of the constructor, used by the component.
   */
  public static Factory<FeedDraftPresenter> create(
      MembersInjector<FeedDraftPresenter> injector,
      Provider<ObserveScheduler> postExecutionThreadProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<FeedDraftModelMapper> mapperProvider) {
    return new FeedDraftPresenterFactory(
        injector, postExecutionThreadProvider, threadExecutorProvider, mapperProvider);
  }
}
