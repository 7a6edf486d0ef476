/*
 * Sets the four field-injected dependencies of FeedEditPresenter: the theme mapper, draft
 * repository, theme repository and event bus. It runs after the presenter's constructor and before
 * the presenter is handed out. Code such as loadThemes and saveDraft reads these fields, so it
 * must not run until injection has finished.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.VersionRepository;
import com.pelvania.beat.presentation.model.mapper.ThemeMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedEditPresenter_MembersInjector
    implements MembersInjector<FeedEditPresenter> {
  private final Provider<ThemeMapper> themeMapperProvider;

  private final Provider<FeedPublishRepository> feedRepositoryProvider;

  private final Provider<VersionRepository> themeRepositoryProvider;

  private final Provider<RxBus> eventBusProvider;

  public FeedEditPresenter_MembersInjector(
      Provider<ThemeMapper> themeMapperProvider,
      Provider<FeedPublishRepository> feedRepositoryProvider,
      Provider<VersionRepository> themeRepositoryProvider,
      Provider<RxBus> eventBusProvider) {
    assert themeMapperProvider != null;
    this.themeMapperProvider = themeMapperProvider;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert themeRepositoryProvider != null;
    this.themeRepositoryProvider = themeRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FeedEditPresenter> create(
      Provider<ThemeMapper> themeMapperProvider,
      Provider<FeedPublishRepository> feedRepositoryProvider,
      Provider<VersionRepository> themeRepositoryProvider,
      Provider<RxBus> eventBusProvider) {
    return new FeedEditPresenter_MembersInjector(
        themeMapperProvider,
        feedRepositoryProvider,
        themeRepositoryProvider,
        eventBusProvider);
  }

  /**
   * Each call asks all four providers again. Whether the same objects come back depends on the
   * providers, and in the component only the theme mapper provider is memoized.
   */
  @Override
  public void injectMembers(FeedEditPresenter instance) {
    if (instance == null) {
      // Thrown before any field is touched, so a null target leaves nothing half set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeMapper = themeMapperProvider.get();
    instance.draftRepository = feedRepositoryProvider.get();
    instance.themeRepository = themeRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
