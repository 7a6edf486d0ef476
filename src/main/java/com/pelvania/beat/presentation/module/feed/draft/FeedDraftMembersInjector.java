/*
 * Fills a FeedDraftPresenter's repository and rxBus fields from two providers, so the presenter is
 * wired after it is built rather than through its constructor. create only wraps the constructor,
 * and injectMembers asks each provider for a value on every call.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.FeedPublishRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedDraftMembersInjector implements MembersInjector<FeedDraftPresenter> {
  private final Provider<FeedPublishRepository> repositoryProvider;
  private final Provider<RxBus> dataProvider;

  public FeedDraftMembersInjector(Provider<FeedPublishRepository> repositoryProvider,
      Provider<RxBus> dataProvider) {  
    // These asserts reject a null provider only when assertions are enabled at run time.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;  
    assert dataProvider != null;
    this.dataProvider = dataProvider;  
  }

  public static MembersInjector<FeedDraftPresenter> create(
      Provider<FeedPublishRepository> repositoryProvider,
      Provider<RxBus> dataProvider) {
    return new FeedDraftMembersInjector(repositoryProvider, dataProvider);  
  }

  @Override
  public void injectMembers(FeedDraftPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set directly, so they must stay non-private in FeedDraftPresenter.
    instance.repository = repositoryProvider.get();  
    instance.rxBus = dataProvider.get();  
  }
}
