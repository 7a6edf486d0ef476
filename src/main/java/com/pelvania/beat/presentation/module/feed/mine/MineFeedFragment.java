/*
 * Turns the shared FeedListFragment list into the user's own feed screen. It hands
 * MineFeedPresenter to the base class through getPresenter and fills the inherited empty view,
 * vIceEmptyView, with its own icon, description and action text. The fragment registers itself as
 * that view's action listener, so tapping the action opens RecordActivity.
 */
package com.pelvania.beat.presentation.module.feed.mine;

import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.FeedListFragment;
import com.pelvania.beat.presentation.module.feed.FeedPresenter;
import com.pelvania.beat.presentation.module.recorder.RecordActivity;
import com.pelvania.beat.presentation.widget.iceview.AbsIceView;

import javax.inject.Inject;

/**
 * Mine view of feed
 */
public final class MineFeedFragment extends FeedListFragment
        implements AbsIceView.IceActionListener {

    /**
     * Filled by feedComponent.injectMineFeedFragment in initPresenterComponent and null until
     * then, so getPresenter must not run earlier.
     */
    @Inject MineFeedPresenter minePresenter;

    /**
     * super.initViews runs first, so the base class finishes its own setup before this fragment
     * attaches itself as the listener on vIceEmptyView.
     */
    @Override protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        vIceEmptyView.setOnIceActionListener(this);
    }

    @Override protected void initPresenterComponent() {
        feedComponent.injectMineFeedFragment(this);
    }

    @Override protected FeedPresenter getPresenter() {
        return minePresenter;
    }

    /**
     * The icon is set before the base hideLoading runs, which is the reverse of LikeFeedFragment's
     * order.
     */
    @Override public void hideLoading() {
        vIceEmptyView.setIceIcon(R.drawable.feed_mine_empty_icon);
        super.hideLoading();
    }

    /**
     * Only sets the empty view's description and action text; the base hideRefreshing is not
     * called here.
     */
    @Override public void hideRefreshing() {
        vIceEmptyView.setIceDesText(getString(R.string.feed_mine_empty_des));
        vIceEmptyView.setIceActionText(getString(R.string.feed_mine_action_des));
    }

    /**
     * Uses the feed_other_empty_des text rather than the hideRefreshing description, and leaves
     * the action text as it was last set.
     */
    @Override public void showLoadMoreError() {
        vIceEmptyView.setIceDesText(getString(R.string.feed_other_empty_des));
    }

    /**
     * vIceEmptyView calls this when its action is tapped. It starts RecordActivity from the host
     * activity instead of navigating home.
     */
    @Override public void onIceAction() {
        startActivity(new Intent(getActivity(), RecordActivity.class));
    }
}
