package com.pelvania.beat.presentation.module.feed.comment;

import javax.inject.Inject;

public final class FeedCommentPresenter extends com.pelvania.beat.presentation.module.feed.panel.FeedCommentPresenter {

  /**
   * Comment screen presenters start with the app bar collapsed, so the small player is used.
   */
  @Inject FeedCommentPresenter() {
    collapsed = true;
  }
}
