package com.pelvania.beat.presentation.module.feed.draft;

import com.pelvania.beat.presentation.model.FeedDraftModel;

/**
 * Interface definition for a callback to be invoked with features in framework layer.
 *
 */
interface DraftItemView {
  /**
   * Display the model on screen.
   *
   * @param model to be displayed
   */
  void showDraft(FeedDraftModel model);
}
