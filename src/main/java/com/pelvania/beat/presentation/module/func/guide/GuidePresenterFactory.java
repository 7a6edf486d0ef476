/*
 * Supplies GuidePresenter instances to Dagger: every get call constructs a new presenter and runs
 * the given members injector on it before returning it.
 */
package com.pelvania.beat.presentation.module.func.guide;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GuidePresenterFactory implements Factory<GuidePresenter> {
  private final MembersInjector<GuidePresenter> membersInjector;

  public GuidePresenterFactory(MembersInjector<GuidePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<GuidePresenter> create(
      MembersInjector<GuidePresenter> membersInjector) {
    return new GuidePresenterFactory(membersInjector);
  }

  @Override
  public GuidePresenter get() {
    return createPresenter();
  }

  public GuidePresenter createPresenter() {
    // GuideComponentImpl passes a no-op injector, so the presenter is returned exactly as its
    // constructor left it.
    return MembersInjectors.injectMembers(membersInjector, new GuidePresenter());
  }
}
