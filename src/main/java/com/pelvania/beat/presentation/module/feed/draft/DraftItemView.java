package com.pelvania.beat.presentation.module.feed.draft;

import com.pelvania.beat.presentation.model.FeedDraftModel;

/**
 * Interface definition for a callback to be invoked with features in framework layer.
 *
 */
interface DraftItemView {
  /**
   * Called when a draft is tapped; opens it in the editor.
   *
   * @param model the tapped draft
   */
  void onDraftClick(FeedDraftModel model);
}
