/*
 * Lists everything FeedPresenter can ask the screen to do: show, append or redraw rows, open
 * per-row menus, switch loading, refreshing and empty states, and show outcome or error messages.
 * It also takes in PageView and the two timer callbacks from FeedViewCallbacks.
 */
package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.view.PageView;

import java.util.List;

public interface FeedView extends PageView, FeedViewCallbacks {

    void showPrivateAt(FeedModel feed, int position);

    void showFeedList(List<FeedModel> feeds);

    void showFeedDetailView(FeedModel feed);

    void appendFeedList(List<FeedModel> feeds);

    /**
     * FeedPresenter calls this after removing a row, passing the index the row had.
     */
    void updateFeedAt(FeedModel feed, int position);

    void showFollowAt(FeedModel feed, int position);

    void hideEmptyView();

    void showEmptyView();

    void hideRefreshing();

    void showLoadMoreError();

    void showRefreshing();

    void showShielded();

    void showReported();

    void showMadePrivate();

    void showMadePublic();

    void showDeleted();

    /**
     * Gets true while load-more pages still return items and false once a page comes back empty.
     */
    void setLoading(boolean isLoading);

    void showRemoveAt(FeedModel feed, int position);

    void showReportAt(FeedModel feed, int position);

    void showLikeAt(FeedModel feed, int position);

    void showHideAt(FeedModel feed, int position);

    void showSecretAt(FeedModel feed, int position);

    void showFeedAt(FeedModel feed, int position);

    void showMessage(String message);

    void showUploadFailed();
}
