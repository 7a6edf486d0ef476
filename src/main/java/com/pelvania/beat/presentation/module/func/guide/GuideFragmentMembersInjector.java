/*
 * Fills GuideFragment's presenter field from a provider. GuideComponentImpl builds it with a
 * GuidePresenterFactory provider, so each injectMembers call stores a newly created presenter in
 * the fragment.
 */
package com.pelvania.beat.presentation.module.func.guide;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideFragmentMembersInjector implements MembersInjector<GuideFragment> {
  private final Provider<GuidePresenter> presenterProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  public GuideFragmentMembersInjector(
      Provider<GuidePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = (Provider) presenterProvider;
  }

  public static MembersInjector<GuideFragment> create(
      Provider<GuidePresenter> presenterProvider) {
    return new GuideFragmentMembersInjector(presenterProvider);
  }

  public void injectPresenter(GuideFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.presenterProvider.get();
  }

  @Override
  public void injectMembers(GuideFragment instance) {
    injectPresenter(instance);
  }
}
