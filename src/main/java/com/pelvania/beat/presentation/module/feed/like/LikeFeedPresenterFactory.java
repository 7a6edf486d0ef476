/*
 * Builds LikeFeedPresenter instances. get constructs a new presenter on every call, runs
 * membersInjector on it, and returns it, so each call yields a separately injected presenter.
 */
package com.pelvania.beat.presentation.module.feed.like;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LikeFeedPresenterFactory implements Factory<LikeFeedPresenter> {
  private final MembersInjector<LikeFeedPresenter> membersInjector;

  public LikeFeedPresenterFactory(MembersInjector<LikeFeedPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LikeFeedPresenter get() {
    // The constructor body is empty, so the presenter's injected fields are set only by
    // membersInjector.
    return MembersInjectors.injectMembers(membersInjector, new LikeFeedPresenter());
  }

  public static Factory<LikeFeedPresenter> create(MembersInjector<LikeFeedPresenter> membersInjector) {
    return new LikeFeedPresenterFactory(membersInjector);
  }
}
