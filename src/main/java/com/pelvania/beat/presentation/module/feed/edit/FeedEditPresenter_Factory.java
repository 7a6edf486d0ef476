/*
 * Creates FeedEditPresenter instances in two steps. The constructor receives the observe
 * scheduler, work executor and theme model mapper, then a members injector fills the other
 * injected fields. The presenter is complete only after both steps, so its injected fields cannot
 * be relied on inside the constructor. Each get() builds a new presenter, and any caching is up to
 * the caller.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.FeedThemeModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedEditPresenter_Factory implements Factory<FeedEditPresenter> {
  private final MembersInjector<FeedEditPresenter> membersInjector;

  private final Provider<ObserveScheduler> postExecutionThreadProvider;

  private final Provider<WorkExecutor> threadExecutorProvider;

  private final Provider<FeedThemeModelMapper> feedThemeModelMapperProvider;

  public FeedEditPresenter_Factory(
      MembersInjector<FeedEditPresenter> membersInjector,
      Provider<ObserveScheduler> postExecutionThreadProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<FeedThemeModelMapper> feedThemeModelMapperProvider) {
    // These null checks run only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert feedThemeModelMapperProvider != null;
    this.feedThemeModelMapperProvider = feedThemeModelMapperProvider;
  }

  @Override
  public FeedEditPresenter get() {
    // injectMembers sets themeMapper, draftRepository, themeRepository and eventBus on the new
    // object and returns that same object, so callers never see a half-injected presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FeedEditPresenter(
            postExecutionThreadProvider.get(),
            threadExecutorProvider.get(),
            feedThemeModelMapperProvider.get()));
  }

  /**
   * Static entry point used by the component; it does the same as the constructor.
   */
  public static Factory<FeedEditPresenter> create(
      MembersInjector<FeedEditPresenter> membersInjector,
      Provider<ObserveScheduler> postExecutionThreadProvider,
      Provider<WorkExecutor> threadExecutorProvider,
      Provider<FeedThemeModelMapper> feedThemeModelMapperProvider) {
    return new FeedEditPresenter_Factory(
        membersInjector,
        postExecutionThreadProvider,
        threadExecutorProvider,
        feedThemeModelMapperProvider);
  }
}
