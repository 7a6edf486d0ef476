/*
 * Home-tab feed screen that reuses the shared feed list and returns a HomeFeedPresenter, filled in
 * through feedComponent, as its presenter. Upload failures and presenter messages go to
 * displayMessage, while refresh-end and load-more errors are ignored.
 */
package com.pelvania.beat.presentation.module.home;

import android.view.View;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.FeedListFragment;
import com.pelvania.beat.presentation.module.feed.FeedPresenter;
import com.pelvania.support.widget.ptr.PtrDefaultHandler;
import com.pelvania.support.widget.ptr.PtrFrameLayout;

import javax.inject.Inject;

public final class HomeFeedFragment extends FeedListFragment {

  @Inject
  HomeFeedPresenter feedPresenter;

  @Override public void showUploadFailed() {
    displayMessage(getString(R.string.feed_upload_error));
  }

  @Override protected FeedPresenter getPresenter() {
    return feedPresenter;
  }

  @Override public void hideRefreshing() {
  }

  @Override public void showMessage(String message) {
    displayMessage(message);
  }

  @Override public void showLoadMoreError() {
  }

  @Override protected void initPresenterComponent() {
    feedComponent.injectHomeFragment(this);
  }

  /**
   * Pull-to-refresh is allowed on an empty list, or when item 0 is fully visible and
   * PtrDefaultHandler agrees. With 20 items and item 3 as the first fully visible one, refresh is
   * refused.
   */
  @Override public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
    return layoutManager.getItemCount() == 0
        || (first == 0 && PtrDefaultHandler.checkContentCanBePullDown(frame, content, header));
  }
}
