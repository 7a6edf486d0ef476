/*
 * Abstract comment panel for one feed item that acts as the passive view for a
 * FeedCommentPresenter each subclass supplies through presenter(). onCreateView inflates and binds
 * the layout, then initViews builds the expandable comment list, pull-to-refresh manager and
 * keyboard watcher before handing arguments and itself to the presenter and starting its
 * subscriptions. User input such as clicks, menu choices, pulls, double taps and keyboard changes
 * goes out as presenter calls. The presenter calls back into the show, insert and remove methods,
 * which update the adapter, the two video containers, the header views and toasts. The app bar
 * offset is recorded for canRefresh and collapse reporting, and onDestroyView releases the list
 * machinery built in initCommentList.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.feed.FeedKeys;
import com.pelvania.beat.presentation.module.feed.RetryListener;
import com.pelvania.beat.presentation.module.feed.VideoContainerView;
import com.pelvania.beat.presentation.module.feed.share.ShareCallback;
import com.pelvania.beat.presentation.module.feed.share.ShareDataSet;
import com.pelvania.beat.presentation.module.feed.share.ShareDialog;
import com.pelvania.beat.presentation.widget.dialog.ActionsDialogFragment;
import com.pelvania.beat.presentation.widget.dialog.BaseDialogFragment;
import com.pelvania.beat.presentation.widget.iceview.IceEmptyView;
import com.pelvania.beat.presentation.widget.iceview.IceErrorView;
import com.pelvania.beat.presentation.widget.ptrview.RefreshRecyclerView;
import com.pelvania.beat.presentation.widget.ptrview.manager.RecyclerManager;
import com.pelvania.beat.presentation.widget.ptrview.manager.RecyclerManagerBuilder;
import com.pelvania.beat.presentation.widget.ptrview.manager.RecyclerMode;
import com.pelvania.beat.presentation.widget.ptrview.scroll.PullListener;
import com.pelvania.support.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.pelvania.support.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.pelvania.support.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.pelvania.support.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;
import com.pelvania.toolkit.util.KeyboardUtils;
import com.pelvania.toolkit.util.KeyboardWatcher;

import java.util.List;

/**
 * One instance is registered as listener with the app bar, header click targets, large video
 * container, share dialog, comment adapter, keyboard watcher and presenter.
 */
public abstract class FeedFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        VideoContainerView.VideoActionListener, ShareCallback, FeedPanelView, CommentActions, Refreshable,
        CommentLikeListener, CommentOperations, CommentRemoveCallback, RetryListener, KeyboardWatcher.KeyboardListener {

    /**
     * These six fields are filled by ButterKnife.bind in onCreateView; initCommentList and
     * bindViews expect them already set.
     */
    @BindView(R.id.comment_list)
    protected RecyclerView vCommentList;
    @BindView(R.id.comment)
    protected EditText vComment;
    @BindView(R.id.view_container)
    protected ViewFlipper vViewContainer;
    @BindView(R.id.ice_error_view)
    protected IceErrorView vIceErrorView;
    @BindView(R.id.ice_empty_view)
    protected IceEmptyView vIceEmptyView;
    @BindView(R.id.ptr_view)
    protected RefreshRecyclerView vPtrView;
    /**
     * Created in initToolkit; stays null if the view is destroyed before that, which onDestroyView
     * checks for.
     */
    protected KeyboardWatcher keyboardWatcher;
    /**
     * Built in initCommentList, saved under "CommentItemManager" in onSaveInstanceState, and
     * released and nulled in onDestroyView.
     */
    protected RecyclerViewExpandableItemManager expandableItemManager;
    /**
     * The adapter the RecyclerView actually receives: commentAdapter wrapped by
     * expandableItemManager.
     */
    protected RecyclerView.Adapter commentAdapterWrapper;
    private RecyclerManager pullRefreshManager;
    private ImageView shareView;
    private RoundedImageView avatarView;
    private TextView titleView;
    private AppBarLayout appBarLayout;
    private TextView likeCountView;
    private TextView commentCountView;
    private CheckBox likeCheckBox;
    private View actionLayout;
    private TextView nicknameView;
    private CommentAdapter commentAdapter;
    private VideoContainerView largeVideoContainer;
    private VideoContainerView smallVideoContainer;
    private View rootView;
    /**
     * Last vertical offset from the app bar: 0 when fully expanded, growing more negative as it
     * collapses.
     */
    private int scrollOffset;

    /**
     * Must run after commentAdapterWrapper exists, which is why initCommentList calls it last.
     */
    private void setupRefresh() {
        pullRefreshManager = new RecyclerManagerBuilder()
                .build(commentAdapterWrapper, new LinearLayoutManager(getActivity()));
        // Mode BOTH enables both directions, so a pull down reloads the feed and a pull up asks
        // for the next page of comments.
        pullRefreshManager.setMode(RecyclerMode.BOTH).setPullListener(new PullListener() {
                    @Override
                    public boolean isRefreshing() {
                        // Answers with canRefresh, so this reports true only while scrollOffset is
                        // 0.
                        return canRefresh();
                    }

                    @Override
                    public void onRefresh() {
                        presenter().reloadFeedData();
                    }

                    @Override
                    public void onLoadMore() {
                        presenter().loadNextPage();
                    }
                }).attach(vPtrView, getActivity().getApplication());
    }

    /**
     * Called after a new comment or reply is shown so a reply hint set by showReplyInput does not
     * linger.
     */
    private void resetCommentInput() {
        vComment.setHint(getString(R.string.comment_hint));
        vComment.setText("");
    }

    @Override
    public void showCommentReported() {
        showActivityToast(getString(R.string.report_comment_success));
    }

    @Override
    public void showShielded() {
        showActivityToast(getString(R.string.shield_feed_success));
    }

    @Override
    public void showCommentDeleted() {
        showActivityToast(getString(R.string.delete_comment_success));
    }

    @Override
    public void showReplyDeleted() {
        showActivityToast(getString(R.string.delete_comment_success));
    }

    public void expandAppBar() {
        appBarLayout.setExpanded(true);
    }

    public void collapseAppBar() {
        appBarLayout.setExpanded(false);
    }

    @Override
    public void showCommentIllegal() {
        showActivityToast(getString(R.string.comment_illegal));
    }

    @Override
    public void showCommentPosted() {
        showActivityToast(getString(R.string.comment_feed_success));
    }

    @Override
    public void showReplyPosted() {
        showActivityToast(getString(R.string.comment_reply_success));
    }

    void onAvatarClicked() {
        presenter().openFeedAuthor();
    }

    void onShareClicked() {
        presenter().shareFeed();
    }

    /**
     * The checkbox has already toggled when the click arrives, so checked means the user just
     * liked the feed.
     */
    void onLikeToggled() {
        if (likeCheckBox.isChecked()) {
            presenter().addLike();
        } else {
            presenter().removeLike();
        }
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void onKeyboardShown(int keyboardHeightInPx) {
    }

    @Override
    public void insertReplies(int groupPosition, int from, int count) {
        commentAdapter.insertChildren(groupPosition, from, count);
    }

    /**
     * Order matters: initToolkit builds views and the adapter before the presenter gets its
     * arguments, receives this view and starts subscriptions that may push data into them.
     * createCommentAdapter, reached from here, reads presenter().getComments() before restoreState
     * runs.
     */
    @Override
    protected void initViews(Bundle savedState) {
        initToolkit(savedState);
        presenter().restoreState(getArguments());
        presenter().setView(this);
        presenter().initSubscriptions();
    }

    @Override
    public void openAccount(AccountModel account) {
        Navigator.toAccountDetail(getActivity(), account);
    }

    @Override
    public void onCommentAvatarClicked(CommentModel comment) {
        // Opens the account returned by getRespondAccount on the tapped comment.
        Navigator.toAccountDetail(getActivity(), comment.getRespondAccount());
    }

    @Override
    public void onCommentClicked(CommentModel comment, int groupPosition) {
        // Tapping a top comment opens its action menu, while a long press on it starts a reply;
        // for replies the roles are swapped.
        presenter().showCommentActions(comment, groupPosition);
    }

    @Override
    public void onReplyClicked(CommentModel comment, CommentModel reply, int groupPosition, int childPosition) {
        // The group and child positions are not passed on; the presenter gets only the comment and
        // reply.
        presenter().startReplyToReply(comment, reply);
    }

    @Override
    public void showShareDialog(final FeedModel feed) {
        ShareDialog shareDialog = new ShareDialog(getActivity(), new ShareDataSet(feed));
        shareDialog.setCallback(this);
        shareDialog.showDialog();
    }

    @Override
    public void showReplyInput(String nickName) {
        // The hint is the reply string, then the nickname, then the separator string; the text is
        // cleared so a half-typed comment is not sent as the reply.
        KeyboardUtils.showKeyboard(vComment);
        vComment.requestFocus();
        vComment.setText("");
        vComment.setHint(getResources().getString(R.string.reply) + nickName + getResources().getString(R.string.reply_separate));
    }

    /**
     * Switches playback display to the large container. When it is not already playing, it shows
     * the thumbnail and pause button. If either player has started, playLargeVideo stops the small one
     * first. The pause button then replays through the presenter.
     */
    @Override
    public void showLargeVideoPaused(String videoUrl, String photoUrl) {
        largeVideoContainer.setVisibility(View.VISIBLE);
        smallVideoContainer.setVisibility(View.INVISIBLE);
        // When the large player is already playing, only the container visibility changes.
        if (!largeVideoContainer.getVideoView().isPlaying()) {
            largeVideoContainer.getVideoThumbnail().setVisibility(View.VISIBLE);
            largeVideoContainer.getFeedPause().setVisibility(View.VISIBLE);
            // On a first display neither player has started, so only the thumbnail and pause
            // button show; once either has started, playback moves to the large container.
            if (smallVideoContainer.getVideoView().isStarted() || largeVideoContainer.getVideoView().isStarted()) {
                playLargeVideo(videoUrl);
            }
            showLargeThumbnail(photoUrl);
            // A new listener replaces the previous one on each call.
            largeVideoContainer.getFeedPause().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter().replayVideo();
                }
            });
        }
    }

    @Override
    public void showComments(List<CommentModel> comments) {
        commentAdapter.setComments(comments);
    }

    /**
     * Checks or unchecks the like box.
     */
    @Override
    public void setLiked(boolean liked) {
        likeCheckBox.setChecked(liked);
    }

    @Override
    public void onRetry() {
        presenter().resetReplyMode();
    }

    @Override
    public void showCommentCount(int commentCount) {
        // Comment counts use toCountString while likes use toCountText.
        commentCountView.setText(FeedKeys.toCountString(commentCount));
    }

    /**
     * Depends on rootView from onCreateView and on the ButterKnife fields; initCommentList runs
     * first so the list is ready before header views are looked up.
     */
    protected void bindViews(Bundle savedState) {
        initCommentList(savedState);
        nicknameView = (TextView) rootView.findViewById(R.id.nickname);
        avatarView = (RoundedImageView) rootView.findViewById(R.id.account_avatar);
        titleView = (TextView) rootView.findViewById(R.id.feed_title);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
        likeCountView = (TextView) rootView.findViewById(R.id.feed_like_count);
        commentCountView = (TextView) rootView.findViewById(R.id.feed_comment_count);
        likeCheckBox = (CheckBox) rootView.findViewById(R.id.feed_like_cb);
        shareView = (ImageView) rootView.findViewById(R.id.feed_share_iv);
        actionLayout = rootView.findViewById(R.id.feed_action_lay);
        largeVideoContainer = (VideoContainerView) rootView.findViewById(R.id.lager_ideo_container);
        smallVideoContainer = (VideoContainerView) rootView.findViewById(R.id.small_video_container);
        // The small container gets its own pause drawable.
        smallVideoContainer.getFeedPause().setImageResource(R.drawable.small_video_pause);
        // Every header listener is this fragment, and onClick dispatches by view id.
        avatarView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        likeCheckBox.setOnClickListener(this);
        // Offset callbacks feed scrollOffset and the collapsed flag through onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
        largeVideoContainer.setVideoActionListener(this);
    }

    @Override
    public void onMoreRepliesClicked(CommentModel comment) {
        presenter().openCommentDetail(comment);
    }

    @Override
    public void onCommentLongPressed(CommentModel comment, int groupPosition) {
        presenter().startReplyToComment(comment);
    }

    @Override
    public void onReplyLongClicked(CommentModel comment, CommentModel reply, int groupPosition, int childPosition) {
        presenter().showReplyActions(comment, reply, groupPosition, childPosition);
    }

    /**
     * Feed menu (type 2). The above button goes to shieldFeed and the below button to
     * reportFeed. Any other view id does nothing.
     */
    @Override
    public void showOthersFeedMenu(final FeedModel model) {
        // The dialog is shown with an empty fragment tag, and the listener returns true whichever
        // button was pressed.
        new ActionsDialogFragment.ActionsBuilder()
                .setId(2)
                .setAboveAction(getString(R.string.action_feed_shield))
                .setBelowAction(getString(R.string.action_feed_report))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int i, View v, String tag) {
                        switch (v.getId()) {
                            case R.id.action_above:
                                presenter().shieldFeed(model);
                                break;
                            case R.id.action_below:
                                presenter().reportFeed(model);
                                break;
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    @Override
    public void onShared(String type) {
        showActivityToast(getString(R.string.share_success));
    }

    /**
     * Mirror of showLargeVideoPaused for the small container. playSmallVideo stops the large player when
     * either one has started.
     */
    @Override
    public void showSmallVideoPaused(String videoUrl, String photoUrl) {
        smallVideoContainer.setVisibility(View.VISIBLE);
        // Unlike the large variant, this does not hide the other container.
        if (!smallVideoContainer.getVideoView().isPlaying()) {
            smallVideoContainer.getVideoThumbnail().setVisibility(View.VISIBLE);
            smallVideoContainer.getFeedPause().setVisibility(View.VISIBLE);
            // A start on either player moves playback here; otherwise only the thumbnail and pause
            // button show.
            if (largeVideoContainer.getVideoView().isStarted() || smallVideoContainer.getVideoView().isStarted()) {
                playSmallVideo(videoUrl);
            }
            showSmallThumbnail(photoUrl);
            smallVideoContainer.getFeedPause().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter().replayVideo();
                }
            });
        }
    }

    @Override
    public void appendComments(List<CommentModel> comments) {
        commentAdapter.appendComments(comments);
    }

    @Override
    public void onSingleClick() {

    }

    @Override
    public void showLikeCount(int currentLikeCount) {
        likeCountView.setText(FeedKeys.toCountText(currentLikeCount));
    }

    /**
     * keyboardWatcher observes the fragment's view (subclasses inflating their own layout leave
     * rootView unset), so this must not run before onCreateView.
     */
    void initToolkit(Bundle bundle) {
        // bindViews has to finish before getView() is watched; getView() is non-null only after
        // onCreateView returned.
        bindViews(bundle);
        keyboardWatcher = new KeyboardWatcher(getView());
        keyboardWatcher.addKeyboardListener(this);
    }

    @Override
    public void onAuthorNameClicked(CommentModel reply) {
        presenter().showReplyAuthor(reply);
    }

    @Override
    public void showNewReply(CommentModel reply, int groupPosition) {
        // The reply is inserted into its group, then the input is cleared and the default hint
        // restored.
        commentAdapter.insertChild(reply, groupPosition);
        resetCommentInput();
    }

    @Override
    public void showDeleteReplyMenu(final CommentModel comment, final CommentModel reply, int groupPosition, final int childPosition) {
        new ActionsDialogFragment.ActionsBuilder()
                .setId(4)
                .setAboveAction(getString(R.string.action_comment_delete))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int i, View v, String tag) {
                        if (v.getId() == R.id.action_above) {
                            presenter().deleteReply(comment, reply);
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    /**
     * Owner menu (type 3). Above makes the feed private, below goes to deleteFeed.
     */
    @Override
    public void showPublicFeedMenu(final FeedModel model) {
        new ActionsDialogFragment.ActionsBuilder()
                .setId(3)
                .setAboveAction(getString(R.string.action_feed_private))
                .setBelowAction(getString(R.string.action_feed_delete))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int i, View v, String tag) {
                        switch (v.getId()) {
                            case R.id.action_above:
                                presenter().makePrivate(model);
                                break;
                            case R.id.action_below:
                                presenter().deleteFeed(model);
                                break;
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    @Override
    public void showError(String message) {
        showActivityToast(message);
    }

    @Override
    public void onDoubleClick() {
        // A double tap plays the periscope view on the large container and sends a like through
        // the presenter.
        largeVideoContainer.getPeriscopeView().play();
        presenter().likeFeed();
    }

    protected void initCommentList(Bundle savedState) {
        // On first creation there is no bundle, so state is null and the item manager starts with
        // its default expansion state.
        Parcelable state = savedState != null ? savedState.getParcelable("CommentItemManager") : null;
        expandableItemManager = new RecyclerViewExpandableItemManager(state);
        // createCommentAdapter reads expandableItemManager, so the manager must be assigned first.
        commentAdapter = createCommentAdapter();
        commentAdapterWrapper = expandableItemManager.createWrappedAdapter(commentAdapter);
        GeneralItemAnimator itemAnimator = new RefactoredDefaultItemAnimator();
        // Change animations are turned off; inserts, removals and moves still animate.
        itemAnimator.setSupportsChangeAnimations(false);
        vPtrView.setRecyclerView(vCommentList);
        vPtrView.setItemAnimator(itemAnimator);
        // Tells the RecyclerView its own size may change as adapter contents change.
        vPtrView.getRecyclerView().setHasFixedSize(false);
        commentAdapter.setParentListener(this);
        commentAdapter.setChildListener(this);
        commentAdapter.setAuthorListener(this);
        commentAdapter.setAddresseeListener(this);
        // The RecyclerView is set on vPtrView above before the manager attaches to it.
        expandableItemManager.attachRecyclerView(vPtrView.getRecyclerView());
        setupRefresh();
    }

    /**
     * Called by every user action, menu choice and lifecycle hook in this class.
     */
    protected abstract FeedCommentPresenter presenter();

    @Override
    public void onAddresseeNameClicked(CommentModel reply) {
        presenter().showReplyAddressee(reply);
    }

    @Override
    public void showDeleteCommentMenu(final CommentModel comment, final int groupPosition) {
        new ActionsDialogFragment.ActionsBuilder()
                .setId(4)
                .setAboveAction(getString(R.string.action_comment_delete))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int i, View v, String tag) {
                        if (v.getId() == R.id.action_above) {
                            // deleteTopComment gets only the comment; groupPosition is unused
                            // here.
                            presenter().deleteTopComment(comment);
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    @Override
    public void showNewComment(CommentModel comment) {
        // Adds the comment at the top level, then clears the input and restores the default hint.
        commentAdapter.addTopComment(comment);
        resetCommentInput();
    }

    /**
     * Above reports the reply. Middle deletes it.
     */
    @Override
    public void showReportOrDeleteReplyMenu(final CommentModel comment, final CommentModel reply, final int groupPosition, int childPosition) {
        new ActionsDialogFragment.ActionsBuilder()
                .setId(4)
                .setAboveAction(getString(R.string.action_comment_report))
                .setMiddleAction(getString(R.string.action_comment_delete))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int i, View v, String tag) {
                        switch (v.getId()) {
                            case R.id.action_above:
                                presenter().reportReply(reply);
                                break;
                            case R.id.action_middle:
                                presenter().deleteReply(comment, reply);
                                break;
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    /**
     * Single-action menu: the above button reports the reply.
     */
    @Override
    public void showReportReplyMenu(CommentModel comment, final CommentModel reply, int groupPosition, int childPosition) {
        new ActionsDialogFragment.ActionsBuilder()
                .setId(4)
                .setAboveAction(getString(R.string.action_comment_report))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int i, View v, String tag) {
                        if (v.getId() == R.id.action_above) {
                            presenter().reportReply(reply);
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    @Override
    public void showCommentHint(String hint) {
        // Clears the text too, so a draft never carries over into the new context.
        vComment.setText("");
        vComment.setHint(hint);
    }

    @Override
    public void hideLoading() {
        // Only updates the empty view's description text; it does not switch views.
        vIceEmptyView.setIceDesText(getString(R.string.comment_empty_des));
    }

    /**
     * Above makes the feed public. Below goes to deleteFeed, as in showPublicFeedMenu.
     */
    @Override
    public void showPrivateFeedMenu(final FeedModel model) {
        new ActionsDialogFragment.ActionsBuilder()
                .setId(4)
                .setAboveAction(getString(R.string.action_feed_public))
                .setBelowAction(getString(R.string.action_feed_delete))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int i, View v, String tag) {
                        switch (v.getId()) {
                            case R.id.action_above:
                                presenter().makePublic(model);
                                break;
                            case R.id.action_below:
                                presenter().deleteFeed(model);
                                break;
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    /**
     * Above reports the comment. Middle deletes it.
     */
    @Override
    public void showReportOrDeleteCommentMenu(final CommentModel comment, final int groupPosition) {
        new ActionsDialogFragment.ActionsBuilder()
                .setId(4)
                .setAboveAction(getString(R.string.action_comment_report))
                .setMiddleAction(getString(R.string.action_comment_delete))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int i, View v, String tag) {
                        switch (v.getId()) {
                            case R.id.action_above:
                                presenter().reportComment(comment, groupPosition);
                                break;
                            case R.id.action_middle:
                                presenter().deleteTopComment(comment);
                                break;
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    @Override
    public void removeReply(CommentModel comment, CommentModel reply, int groupPosition, int childPosition) {
        // All four values are passed so the adapter can locate and drop the reply within its
        // group.
        commentAdapter.removeChild(comment, reply, groupPosition, childPosition);
    }

    /**
     * Single-action menu: the above button reports the comment.
     */
    @Override
    public void showReportCommentMenu(final CommentModel comment, final int groupPosition) {
        new ActionsDialogFragment.ActionsBuilder()
                .setId(4)
                .setAboveAction(getString(R.string.action_comment_report))
                .setListener(new BaseDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onAction(int i, View v, String tag) {
                        if (v.getId() == R.id.action_above) {
                            presenter().reportComment(comment, groupPosition);
                        }
                        return true;
                    }
                })
                .build()
                .show(getFragmentManager(), "");
    }

    @Override
    public void showLargeThumbnail(String photoUrl) {
        // Glide is given the application, so the load follows the application's lifecycle rather
        // than this fragment's; placeholder and error use the same flat color drawable.
        Glide.with(getActivity().getApplication())
                .load(photoUrl)
                .error(new ColorDrawable(0xffeae9ea))
                .placeholder(new ColorDrawable(0xffeae9ea))
                .into(largeVideoContainer.getVideoThumbnail());
    }


    protected CommentAdapter createCommentAdapter() {
        // getComments() is read twice, and the adapter and the CommentTree are built on the lists
        // it returns. Protected so a subclass can supply a different adapter.
        return new CommentAdapter(presenter().getComments(), expandableItemManager, new CommentTree<>(presenter().getComments()));
    }

    @Override
    public void removeTopComment(CommentModel comment, int groupPosition) {
        // The adapter receives both the comment and its group position.
        commentAdapter.removeTopComment(comment, groupPosition);
    }

    /**
     * Same loading as showLargeThumbnail, but into the small container's thumbnail.
     */
    @Override
    public void showSmallThumbnail(String photoUrl) {
        Glide.with(getActivity().getApplication())
                .load(photoUrl)
                .error(new ColorDrawable(0xffeae9ea))
                .placeholder(new ColorDrawable(0xffeae9ea))
                .into(smallVideoContainer.getVideoThumbnail());
    }

    @Override
    public void playLargeVideo(String videoUrl) {
        // The small player is paused and stopped before the large container is shown so the two
        // never play at once.
        smallVideoContainer.getVideoView().pause();
        smallVideoContainer.getVideoView().stopPlayback();
        smallVideoContainer.setVisibility(View.INVISIBLE);
        // The small container is hidden while its video view is left visible, so it shows as soon
        // as the container is shown again.
        smallVideoContainer.getVideoView().setVisibility(View.VISIBLE);
        largeVideoContainer.setVisibility(View.VISIBLE);
        largeVideoContainer.getFeedPause().setVisibility(View.GONE);
        // loadThumbnail receives the video URL and runs only when the large player is not already
        // playing, so a repeat call does not restart it.
        if (!largeVideoContainer.getVideoView().isPlaying()) {
            largeVideoContainer.loadThumbnail(videoUrl);
        }
    }

    protected boolean canRefresh() {
        // Example: scrollOffset -120, with the app bar partly collapsed, gives false; back at 0 it
        // gives true.
        return scrollOffset == 0;
    }

    @Override
    public void onKeyboardHidden() {
        // getView() is null once the view is destroyed, so the focus move is skipped then.
        final View view = getView();
        if (view != null) {
            // Moves focus off the comment box when the keyboard closes.
            view.requestFocus();
        }
    }

    /**
     * Mirror of playLargeVideo: stops the large player and shows the small container.
     */
    @Override
    public void playSmallVideo(String videoUrl) {
        largeVideoContainer.getVideoView().pause();
        largeVideoContainer.getVideoView().stopPlayback();
        largeVideoContainer.setVisibility(View.INVISIBLE);
        largeVideoContainer.getVideoView().setVisibility(View.VISIBLE);
        smallVideoContainer.setVisibility(View.VISIBLE);
        smallVideoContainer.getFeedPause().setVisibility(View.GONE);
        if (!smallVideoContainer.getVideoView().isPlaying()) {
            smallVideoContainer.loadThumbnail(videoUrl);
        }
    }

    @Override
    public void finishView() {
        showActivityToast(getString(R.string.feed_not_found));
        // Uses the back press path, while showFeedDeleted finishes the activity directly.
        getActivity().onBackPressed();
    }

    @Override
    public void showTitle(String message) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(message);
    }

    @Override
    public void showUserName(String userName) {
        nicknameView.setText(userName);
    }

    @Override
    public void showAvatar(String avatarUrl) {
        // A SimpleTarget sets the drawable itself instead of loading straight into the view; the
        // placeholder is the default avatar resource.
        Glide.with(getActivity().getApplication())
                .load(avatarUrl)
                .placeholder(R.drawable.default_account_avatar)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                        avatarView.setImageDrawable(drawable);
                    }
                });
    }

    @Override
    public void showNoMoreComments() {
        showActivityToast(getString(R.string.no_more_comment));
    }

    @OnClick(R.id.send)
    void sendComment() {
        // The text is read before the box is cleared; empty input is still passed on, and the
        // presenter decides what to do with it.
        final String comment = vComment.getText().toString();
        vComment.getText().clear();
        KeyboardUtils.hideKeyboard(vComment);
        presenter().sendComment(comment);
    }

    @Override
    public void onMoreActionsClicked() {
        presenter().showFeedActions();
    }

    @Override
    public void showLoading() {
        // showLoading and showContent both end the pull-to-refresh animation.
        vPtrView.refreshComplete();
    }

    @Override
    public void showContent() {
        vPtrView.refreshComplete();
    }

    @Override
    public void hideLockIcon() {
        // The status view is hidden only on the large container.
        largeVideoContainer.getFeedStatus().setVisibility(View.GONE);
    }

    @Override
    public void showFeedReported() {
        showActivityToast(getString(R.string.report_feed_success));
    }

    /**
     * Stops both players, so neither keeps playing while the screen is paused.
     */
    @Override
    public void stopVideos() {
        // stopPlayback without the pause step used in playLargeVideo and playSmallVideo.
        largeVideoContainer.getVideoView().stopPlayback();
        smallVideoContainer.getVideoView().stopPlayback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_feed_comment, container, false);
        // The ButterKnife fields are bound before rootView is set; bindViews later looks up the
        // remaining views through rootView.
        ButterKnife.bind(this, view);
        this.rootView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed first, then each listener and adapter is released; null
        // checks cover a view destroyed before initViews ran. super runs last.
        presenter().destroy();
        if (keyboardWatcher != null) {
            keyboardWatcher.removeKeyboardListener(this);
        }
        if (expandableItemManager != null) {
            expandableItemManager.release();
            expandableItemManager = null;
        }
        if (commentAdapterWrapper != null) {
            // releaseAll is called on the wrapper built by the expandable item manager.
            WrapperAdapterUtils.releaseAll(commentAdapterWrapper);
            commentAdapterWrapper = null;
        }
        commentAdapter = null;
        if (pullRefreshManager != null) {
            // detach runs before release, and the field is nulled so a second call does nothing.
            pullRefreshManager.detach();
            pullRefreshManager.release();
            pullRefreshManager = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int vericalOffset) {
        // Recorded for canRefresh before the collapsed state is computed.
        scrollOffset = vericalOffset;
        // the app bar is fully collapsed when only the action layout is left visible
        FeedFragment.this.presenter().setCollapsed(
                this.appBarLayout.getHeight() - actionLayout.getHeight() == -vericalOffset);
    }

    @Override
    public void onClick(View v) {
        // Any other id, including ones not listed here, is ignored.
        switch (v.getId()) {
            case R.id.account_avatar:
                onAvatarClicked();
                break;
            case R.id.feed_share_iv:
                onShareClicked();
                break;
            case R.id.feed_like_cb:
                onLikeToggled();
                break;
        }
    }

    /**
     * The presenter hook runs after the framework pause. onResume plays the video again, and onStop
     * forwards onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter().stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to resume the video whenever the fragment becomes visible again.
        presenter().resumeVideo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager is null after onDestroyView, so nothing is saved then; initCommentList reads
        // this key on recreation.
        if (expandableItemManager != null) {
            outState.putParcelable("CommentItemManager", expandableItemManager.getSavedState());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter().onPause();
    }

    @Override
    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void showLockIcon() {
        largeVideoContainer.getFeedStatus().setVisibility(View.VISIBLE);
    }

    @Override
    public void showMadePrivate() {
        showActivityToast(getString(R.string.feed_private));
    }

    @Override
    public void showMadePublic() {
        showActivityToast(getString(R.string.feed_public));
    }

    @Override
    public void showFeedDeleted() {
        showActivityToast(getString(R.string.delete_feed_success));
        // Closes the whole activity once the feed is gone, after the toast is posted.
        getActivity().finish();
    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onShareError() {
        // A cancelled share shows nothing, while an error shows this toast.
        showActivityToast(getString(R.string.share_error));
    }
}
