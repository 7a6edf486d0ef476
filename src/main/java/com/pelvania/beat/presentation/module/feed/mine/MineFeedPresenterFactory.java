/*
 * Builds MineFeedPresenter instances. get constructs a new presenter on every call, runs
 * membersInjector on it, and returns it, so each call yields a separately injected presenter.
 */
package com.pelvania.beat.presentation.module.feed.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineFeedPresenterFactory implements Factory<MineFeedPresenter> {
  private final MembersInjector<MineFeedPresenter> membersInjector;

  public MineFeedPresenterFactory(MembersInjector<MineFeedPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MineFeedPresenter get() {
    // The constructor body is empty, so the presenter's injected fields are set only by
    // membersInjector.
    return MembersInjectors.injectMembers(membersInjector, new MineFeedPresenter());
  }

  public static Factory<MineFeedPresenter> create(MembersInjector<MineFeedPresenter> membersInjector) {
    return new MineFeedPresenterFactory(membersInjector);
  }
}
