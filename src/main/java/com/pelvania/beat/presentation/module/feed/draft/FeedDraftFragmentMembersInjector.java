/*
 * Fills a FeedDraftFragment's four injected fields from providers. injectMembers asks each
 * provider for a value in turn and assigns it straight to the field. Whether a field gets a shared
 * or a new object therefore depends on the provider passed in. The component supplies a caching
 * provider for the presenter and creating providers for the other three.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedDraftFragmentMembersInjector implements MembersInjector<FeedDraftFragment> {
  private final Provider<FeedDraftPresenter> presenterProvider;

  private final Provider<FeedDraftAdapter> adapterProvider;

  private final Provider<FeedDraftLayoutManager> layoutManagerProvider;

  private final Provider<FeedDraftItemDecoration> itemDecorationProvider;

  public FeedDraftFragmentMembersInjector(
      Provider<FeedDraftPresenter> presenterProvider,
      Provider<FeedDraftAdapter> adapterProvider,
      Provider<FeedDraftLayoutManager> layoutManagerProvider,
      Provider<FeedDraftItemDecoration> itemDecorationProvider) {
    // These asserts only fire when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
    assert itemDecorationProvider != null;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  @Override
  public void injectMembers(FeedDraftFragment instance) {
    // A null fragment fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
    instance.itemDecoration = itemDecorationProvider.get();
  }

  /**
   * Static entry point used by the component; it behaves exactly like the constructor.
   */
  public static MembersInjector<FeedDraftFragment> create(
      Provider<FeedDraftPresenter> presenterProvider,
      Provider<FeedDraftAdapter> adapterProvider,
      Provider<FeedDraftLayoutManager> layoutManagerProvider,
      Provider<FeedDraftItemDecoration> itemDecorationProvider) {
    return new FeedDraftFragmentMembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider, itemDecorationProvider);
  }
}
