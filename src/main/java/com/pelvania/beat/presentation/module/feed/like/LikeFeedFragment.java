/*
 * Turns the shared FeedListFragment list into the liked-feed screen. It hands LikeFeedPresenter to
 * the base class through getPresenter and fills the inherited empty view, vIceEmptyView, with a
 * like-specific icon, description and action text. The fragment registers itself as that view's
 * action listener, so tapping the action sends the user home.
 */
package com.pelvania.beat.presentation.module.feed.like;

import android.os.Bundle;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.feed.FeedListFragment;
import com.pelvania.beat.presentation.module.feed.FeedPresenter;
import com.pelvania.beat.presentation.widget.iceview.AbsIceView;

import javax.inject.Inject;

/**
 * Like view of feed
 */
public final class LikeFeedFragment extends FeedListFragment implements AbsIceView.IceActionListener {

    /**
     * Filled by feedComponent.injectFeedAdapter in initPresenterComponent and null until
     * then, so getPresenter must not run earlier.
     */
    @Inject LikeFeedPresenter likePresenter;

    /**
     * super.initViews runs first, so the base class finishes its own setup before this fragment
     * attaches itself as the listener on vIceEmptyView.
     */
    @Override protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        vIceEmptyView.setOnIceActionListener(this);
    }

    @Override protected void initPresenterComponent() {
        feedComponent.injectFeedAdapter(this);
    }

    @Override protected FeedPresenter getPresenter() {
        return likePresenter;
    }

    /**
     * The base hideLoading runs before the icon is set, which is the reverse of MineFeedFragment's
     * order.
     */
    @Override public void hideLoading() {
        super.hideLoading();
        vIceEmptyView.setIceIcon(R.drawable.feed_like_empty_icon);
    }

    /**
     * Only sets the empty view's description and action text; the base hideRefreshing is not
     * called here.
     */
    @Override public void hideRefreshing() {
        vIceEmptyView.setIceDesText(getString(R.string.feed_like_empty_des));
        vIceEmptyView.setIceActionText(getString(R.string.feed_like_action_des));
    }

    /**
     * Sets a description different from the one hideRefreshing sets, and leaves the action text as
     * it was last set.
     */
    @Override public void showLoadMoreError() {
        vIceEmptyView.setIceDesText(getString(R.string.feed_like_other_empty_des));
    }

    /**
     * vIceEmptyView calls this when its action is tapped, because initViews registered this
     * fragment as its listener.
     */
    @Override public void onIceAction() {
        Navigator.toHome(getActivity());
    }
}
