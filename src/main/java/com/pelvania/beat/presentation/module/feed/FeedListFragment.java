/*
 * checkPrerequisites builds the FeedComponent and has the subclass set up its presenter before any
 * view exists; initViews then joins the presenter's feed list, the adapter, two scroll listeners
 * and the visibility tracker, and only then hands the presenter its arguments and this view. The
 * presenter answers through the FeedView methods, which change adapter rows, show the empty view
 * or show toasts. Playback is driven by two paths: the presenter's timer, scheduled when scrolling
 * stops or a new list arrives, and onRemoveCompleted or onUpdateCompleted, which ask the tracker
 * to pick a row or stop one. Taps in rows and in action dialogs go back to the presenter.
 */
package com.pelvania.beat.presentation.module.feed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvania.beat.R;
import com.pelvania.beat.player.visibility.scroll.VisibilityTracker;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.feed.share.ShareCallback;
import com.pelvania.beat.presentation.module.feed.share.ShareDataSet;
import com.pelvania.beat.presentation.module.feed.share.ShareDialog;
import com.pelvania.beat.presentation.widget.dialog.ActionsDialogFragment;
import com.pelvania.beat.presentation.widget.dialog.BaseDialogFragment;
import com.pelvania.beat.presentation.widget.iceview.IceEmptyView;
import com.pelvania.support.widget.ptr.PtrDefaultHandler;
import com.pelvania.support.widget.ptr.PtrFrameLayout;
import com.pelvania.support.widget.ptr.PtrHandler;

import java.util.List;

/**
 * One feed list (home, mine or like) with pull-to-refresh, a load-more footer and one playing
 * row. Builds its own FeedComponent; subclasses inject their presenter in initPresenterComponent.
 */
public abstract class FeedListFragment extends BaseFragment implements FeedView, LoadingListener,
        PtrHandler, ShareCallback {

    /**
     * The feed settings the rows read; set by FeedListFragment_MembersInjector.
     */
    FeedSettings injectedPresenter;

    /**
     * Set in checkPrerequisites, so subclasses can use it in initPresenterComponent.
     */
    protected FeedComponent feedComponent;
    /**
     * Shared by the list, the adapter and the tracker, so all three read the same positions.
     */
    protected LinearLayoutManager layoutManager;
    protected IceEmptyView vIceEmptyView;

    private PtrFrameLayout vPtrFrame;
    private RecyclerView vFeedList;
    private FeedListAdapter adapter;
    /**
     * Created with the adapter as its ItemCountProvider, so the footer row is never chosen to
     * play.
     */
    private VisibilityTracker visibilityTracker;

    /**
     * Must make getPresenter() return a ready presenter; it runs after feedComponent is set.
     */
    protected abstract void initPresenterComponent();

    protected abstract FeedPresenter getPresenter();

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        feedComponent = DaggerFeedComponent.builder()
                .appComponent(getAppComponent())
                .build();
        initPresenterComponent();
        // Always true; a failure while building the component or the presenter surfaces as an
        // exception instead.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment machinery adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_feed_list, container, false);
        vPtrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        vFeedList = (RecyclerView) view.findViewById(R.id.feed_list);
        vIceEmptyView = (IceEmptyView) view.findViewById(R.id.ice_empty_view);
        return view;
    }

    /**
     * The presenter's list is made first, since the presenter's loads fill that very list; the
     * adapter shows it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        List<FeedModel> feeds = getPresenter().getFeeds();
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new FeedListAdapter(layoutManager, injectedPresenter, feeds);
        // Reaching the footer asks the presenter for the next page; its result comes back through
        // appendFeedList.
        adapter.setCallback(new LoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                getPresenter().loadNextPage();
            }
        });
        vFeedList.setLayoutManager(layoutManager);
        vFeedList.setAdapter(adapter);
        // The adapter keeps its own scroll listener, and a second one reacts when the list
        // settles.
        vFeedList.addOnScrollListener(adapter.getScrollListener());
        vFeedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The row to play is picked again once the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getPresenter().scheduleTimer();
                }
            }
        });
        visibilityTracker = new VisibilityTracker(vFeedList, layoutManager, adapter);
        vPtrFrame.setPtrHandler(this);

        // Arguments are restored before the view is attached, and setView comes before
        // initSubscriptions so any result the subscriptions deliver already finds this view.
        getPresenter().restoreState(getArguments());
        getPresenter().setView(this);
        getPresenter().initSubscriptions();
    }

    protected void displayMessage(String message) {
        // The one place messages are shown; subclasses may override it to show them another way.
        showToast(message);
    }

    @Override
    public void onShared(String shareMode) {
        // shareMode is ignored; every platform gets the same message.
        displayMessage(getString(R.string.share_success));
    }

    @Override
    public void onShareError() {
        displayMessage(getString(R.string.share_error));
    }

    /**
     * A cancelled share shows nothing.
     */
    @Override
    public void onShareCancel() {
    }

    /**
     * A pull starts only while the list sits at its top and the presenter's tab is fully shown.
     */
    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        // When the tab is hidden, the content check is skipped and no pull can begin.
        return getPresenter().isTabVisible()
                && PtrDefaultHandler.checkContentCanBePullDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        getPresenter().refreshAll();
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The adapter's loading state is passed straight to the presenter.
        getPresenter().setActive(loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the presenter's timer is paused here; playback state is left to the presenter.
        getPresenter().onPauseTimer();
    }

    @Override
    public void onDestroyView() {
        // The tracker stops first, so the active row gets onHidden while its views still exist;
        // the presenter and the adapter's subscriptions are torn down next, all before the base
        // class destroys the view.
        visibilityTracker.stop();
        getPresenter().destroy();
        adapter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public Context context() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * Only the home list's presenter reports this, and HomeFeedFragment shows it.
     */
    @Override
    public void showUploadFailed() {
    }

    /**
     * Every row binds anew, so the row to play is picked again.
     */
    @Override
    public void showFeedList(List<FeedModel> feeds) {
        vIceEmptyView.setVisibility(View.GONE);
        // The pending pick is cancelled before the rows are replaced, so it never runs against the
        // old rows.
        getPresenter().cancelTimer();
        adapter.setFeeds(feeds);
        getPresenter().scheduleTimer();
    }

    @Override
    public void appendFeedList(List<FeedModel> feeds) {
        adapter.onFeedsAppended(feeds);
    }

    @Override
    public void updateFeedAt(FeedModel feed, int position) {
        adapter.onFeedRemoved(feed, position);
    }

    @Override
    public void showFollowAt(FeedModel feed, int position) {
        // A row goes in, so the empty view is hidden first.
        vIceEmptyView.setVisibility(View.GONE);
        adapter.onFeedInserted(feed, position);
    }

    @Override
    public void showRemoveAt(FeedModel feed, int position) {
        vIceEmptyView.setVisibility(View.GONE);
        adapter.onFeedInserted(feed, position);
    }

    @Override
    public void showFeedAt(FeedModel feed, int position) {
        // Only the row at this position binds again; the other rows and the active row keep their
        // state.
        adapter.onFeedChanged(feed, position);
    }

    @Override
    public void showHideAt(FeedModel feed, int position) {
        adapter.onFeedChanged(feed, position);
    }

    @Override
    public void showReportAt(FeedModel feed, int position) {
        adapter.onFeedChanged(feed, position);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Passes the flag on to the adapter's footer unchanged.
        adapter.onLoadComplete(isLoading);
    }

    /**
     * The first page has arrived or failed: the pull ends and the footer may ask for more again.
     */
    @Override
    public void showLoading() {
        vPtrFrame.refreshComplete();
        adapter.onLoadComplete(true);
    }

    /**
     * No feeds to show; the list, emptied by the presenter, is redrawn under the empty view.
     */
    @Override
    public void hideLoading() {
        vIceEmptyView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        vIceEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        vIceEmptyView.setVisibility(View.GONE);
    }

    /**
     * Wi-Fi came back: rows bind again, so those waiting for a tap may now play by themselves.
     */
    @Override
    public void hideEmptyView() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A publish went through; its row is at the top, so the list goes there.
     */
    @Override
    public void showRefreshing() {
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void showMessage(String message) {
        displayMessage(message);
    }

    @Override
    public void showError(String msg) {
        displayMessage(msg);
    }

    @Override
    public void showReported() {
        displayMessage(getString(R.string.report_feed_success));
    }

    @Override
    public void showShielded() {
        displayMessage(getString(R.string.shield_feed_success));
    }

    @Override
    public void showMadePrivate() {
        displayMessage(getString(R.string.feed_private));
    }

    @Override
    public void showMadePublic() {
        displayMessage(getString(R.string.feed_public));
    }

    @Override
    public void showDeleted() {
        displayMessage(getString(R.string.delete_feed_success));
    }

    @Override
    public void showFeedDetailView(FeedModel feed) {
        Navigator.toFeedDetail(getActivity(), feed);
    }

    @Override
    public void onRemoveCompleted() {
        // A removal shifts the rows, so the tracker picks again and may start a different row.
        visibilityTracker.update();
    }

    @Override
    public void onUpdateCompleted() {
        // Stops the active row without picking a new one; the next update or timer pick starts one
        // again.
        visibilityTracker.stop();
    }

    /**
     * Own private feed: make public, or delete.
     */
    @Override
    public void showPrivateAt(final FeedModel feed, final int position) {
        // Ids 1, 2 and 3 tell the three action dialogs apart; each listener acts on the id of the
        // tapped view and ignores any other id.
        new ActionsDialogFragment.ActionsBuilder()
                .setId(1)
                .setAboveAction(getString(R.string.action_feed_public))
                .setBelowAction(getString(R.string.action_feed_delete))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int dialogId, View view, String message) {
                        if (view.getId() == R.id.action_above) {
                            getPresenter().unsecretFeed(feed, position);
                        } else if (view.getId() == R.id.action_below) {
                            getPresenter().deleteFeed(feed, position);
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    /**
     * Own public feed: make private, or delete.
     */
    @Override
    public void showSecretAt(final FeedModel feed, final int position) {
        new ActionsDialogFragment.ActionsBuilder()
                .setId(2)
                .setAboveAction(getString(R.string.action_feed_private))
                .setBelowAction(getString(R.string.action_feed_delete))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int dialogId, View view, String message) {
                        if (view.getId() == R.id.action_above) {
                            getPresenter().secretFeed(feed, position);
                        } else if (view.getId() == R.id.action_below) {
                            getPresenter().deleteFeed(feed, position);
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    /**
     * Someone else's feed: report, shield, or open its detail.
     */
    @Override
    public void showLikeAt(final FeedModel feed, final int position) {
        // This dialog alone has a middle action; report needs only the feed, while shield also
        // needs its position.
        new ActionsDialogFragment.ActionsBuilder()
                .setId(3)
                .setAboveAction(getString(R.string.action_feed_report))
                .setMiddleAction(getString(R.string.action_feed_shield))
                .setBelowAction(getString(R.string.view_feed_detail))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int dialogId, View view, String message) {
                        if (view.getId() == R.id.action_above) {
                            getPresenter().reportFeed(feed);
                        } else if (view.getId() == R.id.action_middle) {
                            getPresenter().shieldFeed(feed, position);
                        } else if (view.getId() == R.id.action_below) {
                            getPresenter().showFeedDetail(feed);
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    /**
     * The list's adapter: row actions go to the presenter.
     */
    private final class FeedListAdapter extends FeedAdapter {

        /**
         * Takes the same list the presenter fills, so the rows show the presenter's changes.
         */
        FeedListAdapter(RecyclerView.LayoutManager layoutManager, FeedSettings settings,
                        List<FeedModel> source) {
            super(layoutManager, settings, source);
        }

        @Override
        public void onFeedComment(FeedModel model) {
            getPresenter().showCommentPage(model);
        }

        @Override
        public void onFeedLike(FeedModel model) {
            getPresenter().likeFeed(model);
        }

        @Override
        public void onFeedUnlike(FeedModel model) {
            getPresenter().unlikeFeed(model);
        }

        @Override
        public void onFeedShare(FeedModel model) {
            // A new dialog for each tap; its outcome comes back to this fragment's onShared,
            // onShareError or onShareCancel.
            ShareDialog shareDialog = new ShareDialog(getActivity(), new ShareDataSet(model));
            shareDialog.setCallback(FeedListFragment.this);
            shareDialog.showDialog();
        }

        @Override
        public void onFeedMore(FeedModel model, int index) {
            // The presenter picks which action dialog to show, and the index travels with it to
            // the dialog's actions.
            getPresenter().showFeedActions(model, index);
        }

        @Override
        public void onAccountClick(AccountModel account) {
            getPresenter().openAccountPage(account);
        }

        @Override
        public void onItemUpdated(FeedModel model, int index) {
            // Row-level changes go to the presenter, which answers through the FeedView methods
            // above.
            getPresenter().onFeedChanged(model, index);
        }
    }
}
