package com.pelvania.beat.presentation.module.feed.comment;

import com.pelvania.beat.presentation.module.feed.panel.FeedPanelPresenter;

import javax.inject.Inject;

public final class FeedCommentPresenter extends FeedPanelPresenter {

  /**
   * Comment screen presenters start with the panel expanded.
   */
  @Inject FeedCommentPresenter() {
    expanded = true;
  }
}
