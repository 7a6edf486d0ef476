/*
 * Tailors FeedPresenter to liked feeds: likes are prepended, unlikes remove items, and
 * getSourceType returns 2.
 */
package com.pelvania.beat.presentation.module.feed.like;

import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.feed.FeedPresenter;

import javax.inject.Inject;

/**
 * Like presenter
 */
final class LikeFeedPresenter extends FeedPresenter {

    @Inject LikeFeedPresenter() {}

    /**
     * Acts only when there is a view and a signed-in account. For example, feeds [A, B] plus a
     * like of C become [C, A, B], and the view is told about index 0.
     */
    @Override protected void onFeedLiked(FeedModel model, int source) {
        if (view != null && isSignInAccount(account)) {
            feeds.add(0, model);
            view.showFollowAt(model, 0);
        }
    }

    @Override protected void onFeedUnliked(FeedModel model, int source) {
        if (isSignInAccount(account)) {
            removeFeed(model);
            // Checked after removal, so unliking the last item switches to the empty state.
            if (feeds.isEmpty()) {
                showEmptyState();
            }
        } else {
            updateFeed(model);
        }
    }

    @Override protected int getSourceType() {
        return 2;
    }
}
