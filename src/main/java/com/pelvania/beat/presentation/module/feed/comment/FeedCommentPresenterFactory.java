/*
 * Dagger factory for the comment presenter. Each get() or providePresenter() call builds a new
 * FeedCommentPresenter, whose constructor sets collapsed. It then runs the members injector on it
 * to fill the inherited dependencies and returns that instance.
 */
package com.pelvania.beat.presentation.module.feed.comment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FeedCommentPresenterFactory implements Factory {
  private final MembersInjector<FeedCommentPresenter> membersInjector;

  public FeedCommentPresenterFactory(MembersInjector<FeedCommentPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public FeedCommentPresenter providePresenter() {
    // The instance is created before injection, so its constructor cannot see any injected
    // dependency yet.
    return MembersInjectors.injectMembers(membersInjector, new FeedCommentPresenter());
  }

  @Override
  public Object get() {
    return providePresenter();
  }

  public static Factory<FeedCommentPresenter> create(MembersInjector<FeedCommentPresenter> membersInjector) {
    return new FeedCommentPresenterFactory(membersInjector);
  }
}
