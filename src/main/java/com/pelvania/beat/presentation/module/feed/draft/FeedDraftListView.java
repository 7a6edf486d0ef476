package com.pelvania.beat.presentation.module.feed.draft;

import com.pelvania.beat.presentation.model.FeedDraftModel;
import com.pelvania.beat.presentation.view.PageView;

import java.util.List;

/**
 * Interface definition for a callback to be invoked with features in framework layer.
 *
 */
interface FeedDraftListView extends PageView {
  /**
   * Display the draft list on the screen.
   *
   * @param drafts drafts to be displayed
   */
  void showDrafts(List<FeedDraftModel> drafts);
}
