/*
 * Drives the detail panel for a single feed item and its comment thread. It loads the current
 * account, the feed detail and the first page of comments, then renders them through
 * FeedPanelView. It also handles likes, new comments and replies, reports, deletes, privacy
 * changes and video playback. Each request takes an observable from a repository, subscribes it on
 * ioExecutor, observes it on the main scheduler and adds it to the shared subscriptions. A small
 * inner subscriber then forwards the result to a private handler, and most handlers check that the
 * view is still set. The state shared across calls is feed, feedOwner, currentAccount, the
 * comments list and the reply mode. Callers must run restoreState, getComments and setView before
 * initSubscriptions, because the first requests read feed and comments. Changes are synchronised
 * with other screens through FeedItemState events on the RxBus.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvania.beat.R;
import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.exception.FeedNotFoundException;
import com.pelvania.beat.domain.Section;
import com.pelvania.beat.domain.Episode;
import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.domain.exception.ErrorWrapper;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.domain.subscriber.DefaultSubscriber;
import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.CommentParam;
import com.pelvania.beat.domain.repository.param.FeedParam;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.CommentModelMapper;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.account.AccountUtils;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.module.feed.FeedItemState;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.view.ViewContext;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The subscriptions container used by every request comes from BasePresenter, but subscribeEvents
 * replaces it before the first load is added.
 */
public class FeedCommentPresenter extends BasePresenter {

    @Inject
    protected CommentRepository commentRepository;
    @Inject
    protected CommentModelMapper commentMapper;
    @Inject
    UserRepository accountRepository;
    @Inject
    AccountModelMapper accountMapper;
    @Inject
    FeedRepository feedRepository;
    @Inject
    FeedModelMapper feedMapper;
    @Inject
    protected WorkExecutor ioExecutor;
    @Inject
    protected ObserveScheduler mainScheduler;
    @Inject
    RxBus eventBus;
    /**
     * Only canAutoPlay() is read from this object, to decide whether video may start without a
     * user action.
     */
    @Inject
    FeedSettings connectivityChecker;
    /**
     * May be null, so most result handlers check it before touching the UI.
     */
    protected FeedPanelView view;
    /**
     * Zero-based page index. loadComments resets it to 0, and loadNextPage pre-increments it, so
     * the first next-page call requests page 1.
     */
    protected int page = 0;
    /**
     * Null until getComments creates it, and set to null again by destroy. The same instance is
     * handed out by getComments, so setComments refills it in place instead of replacing it.
     */
    protected List<CommentModel> comments;
    /**
     * The top-level comment being answered. Its id is used as both parent and root id in both
     * reply modes.
     */
    protected CommentModel replyTarget;
    /**
     * 0 posts a top-level comment, 1 replies to replyTarget and 2 replies to replyToReply inside
     * replyTarget's thread. sendComment branches on it, and resetReplyMode sets it back to 0.
     */
    private int replyMode = 0;
    /**
     * The reply whose author is addressed when replyMode is 2.
     */
    private CommentModel replyToReply;
    /**
     * Set by loadCurrentAccount. It is the sender of every post and the account id on most
     * requests.
     */
    private AccountModel currentAccount;
    /**
     * Author of the feed, taken from restoreState or bindFeed. It is compared with currentAccount
     * to choose which action menus are offered.
     */
    private AccountModel feedOwner;
    /**
     * First restored from the bundle, then replaced by the server copy in bindFeed. Its counters
     * and flags are changed locally before the matching requests finish.
     */
    private FeedModel feed;
    /**
     * Selects the small player when true and the large one when false.
     */
    protected boolean collapsed = false;

    @Inject
    public FeedCommentPresenter() {
    }

    private void onMadePrivate() {
        if (view != null) {
            view.showMadePrivate();
        }
    }

    private void onMadePublic() {
        if (view != null) {
            view.showMadePublic();
        }
    }

    /**
     * The shield broadcast (code 22) is sent even when the view is gone.
     */
    private void onShielded() {
        if (view != null) {
            view.showShielded();
        }
        dispatchFeedEvent(22);
    }

    private void onCommentReported() {
        if (view != null) {
            view.showCommentReported();
        }
    }

    /**
     * The comment was already removed from the list and the view in deleteTopComment, so only the
     * count changes here, after the server confirms. For example, a total of 5 becomes 4 and event
     * 598 is posted.
     */
    private void onTopCommentDeleted() {
        if (view != null) {
            resetReplyMode();
            feed.setCommentTotal(feed.getCommentTotal() - 1);
            view.showCommentCount(feed.getCommentTotal());
            view.showCommentDeleted();
            dispatchFeedEvent(598);
        }
    }

    /**
     * Deleting a reply leaves the feed's comment total unchanged; only top-level comments adjust
     * it.
     */
    private void onChildCommentDeleted() {
        if (view != null) {
            resetReplyMode();
            view.showReplyDeleted();
        }
    }

    // Events posted from this panel carry 64, so onFeedEvent skips them.
    private void dispatchFeedEvent(int eventType) {
        // The event carries this presenter's feed object as its model, so listeners receive this
        // same instance.
        eventBus.post(new FeedItemState(64).setCode(eventType).setModel(feed));
    }

    private void onCommentFailure(ErrorSource error) {
        showFailure(error);
    }

    /**
     * The new comment goes to index 0 so the newest comes first, and its author is set to
     * currentAccount. For example, a total of 3 becomes 4, the view shows the new item and count,
     * and event 296 is broadcast.
     */
    private void addTopComment(Section section) {
        if (view != null) {
            CommentModel model = commentMapper.transform(section);
            model.setRespondAccount(currentAccount);
            comments.add(0, model);
            feed.setCommentTotal(feed.getCommentTotal() + 1);
            view.showNewComment(model);
            view.showCommentCount(feed.getCommentTotal());
            view.showCommentPosted();
            dispatchFeedEvent(296);
        }
    }

    private void showFeedOwner(AccountModel model) {
        view.showUserName(model.getNickname());
        view.showAvatar(model.getAvatarUrl());
    }

    /**
     * Skips events posted by this panel, events without a model and events for other feeds. Codes
     * other than the four listed, such as 22, fall through the switch without effect.
     */
    private void onFeedEvent(FeedItemState itemState) {
        if (itemState.getSource() != 64) {
            FeedModel model = itemState.getModel();
            if (model != null && model.getFeedId().equals(feed.getFeedId())) {
                // 2: liked, 4: unliked, 296: comment added, 598: comment deleted
                switch (itemState.getCode()) {
                    case 2:
                        onFeedLikedEvent(itemState.getModel());
                        break;
                    case 4:
                        onFeedUnlikedEvent(itemState.getModel());
                        break;
                    case 296:
                        onCommentAddedEvent(itemState.getModel());
                        break;
                    case 598:
                        onCommentRemovedEvent(itemState.getModel());
                        break;
                }
            }
        }
    }

    /**
     * A missing feed closes the panel; any other error is shown as a message instead.
     */
    private void onLoadError(Throwable throwable) {
        if (view != null) {
            if (throwable instanceof FeedNotFoundException) {
                view.finishView();
            } else {
                showFailure(new ErrorWrapper((Exception) throwable));
            }
        }
    }

    private void onReplyFailure(ErrorSource error) {
        showFailure(error);
    }

    /**
     * The mapped result is treated as the parent comment. Its id is matched against the loaded
     * top-level comments, and its first child is taken as the new reply. If no loaded comment
     * matches, only the reply mode is reset and nothing is shown.
     */
    private void addReply(Section section) {
        if (view != null) {
            resetReplyMode();
            CommentModel model = commentMapper.transform(section);
            for (int index = 0; index < comments.size(); index++) {
                if (model.getId().equals(comments.get(index).getId())) {
                    CommentModel model1 = model.getChildCommentModels().get(0);
                    model1.setRespondAccount(currentAccount);
                    List<CommentModel> childCommentModels = comments.get(index).getChildCommentModels();
                    // The parent may have no child list or an empty one; in that case a new list
                    // holding just the reply is attached.
                    if (childCommentModels != null && !childCommentModels.isEmpty()) {
                        childCommentModels.add(0, model1);
                    } else {
                        List<CommentModel> list = new ArrayList<>();
                        list.add(0, model1);
                        comments.get(index).setChildCommentModels(list);
                    }
                    view.showReplyPosted();
                    view.showNewReply(model1, index);
                    // Stops at the first matching parent, so one reply is inserted at most once.
                    return;
                }
            }
        }
    }

    /**
     * The feed owner is sent as the account and the current user as the responding (sending)
     * account. No parent or root id is set, which makes this a top-level comment.
     */
    private void submitComment(String content) {
        CommentParam commentParam = new CommentParam().setFeedId(feed.getFeedId()).setAccountId(feedOwner.getAccountId()).setRespondAccountId(currentAccount.getAccountId()).setContent(content);
        subscriptions.add(commentRepository.addComment(commentParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new CommentSubscriber()));
    }

    /**
     * Does nothing when no feed is loaded or it has no video URL. Otherwise collapsed decides
     * which player is used.
     */
    private void playVideo(boolean fromUser) {
        if (feed != null && !TextUtils.isEmpty(feed.getVideoUrl())) {
            if (collapsed) {
                playSmall(fromUser);
            } else {
                playLarge(fromUser);
            }
        }
    }

    private void onCommentListFailure(ErrorSource error) {
        if (view != null) {
            view.showContent();
            showFailure(error);
        }
    }

    private void submitReplyToComment(String content) {
        // The parent's id is passed as both parent and root comment id, and the account fields
        // come from the author of replyTarget.
        CommentParam commentParam = new CommentParam().setFeedId(feed.getFeedId()).setAccountId(replyTarget.getRespondAccount().getAccountId()).setNickname(replyTarget.getRespondAccount().getNickname()).setAvatarUrl(replyTarget.getRespondAccount().getAvatarUrl()).setParentCommentId(replyTarget.getId()).setRootCommentId(replyTarget.getId()).setRespondAccountId(currentAccount.getAccountId()).setContent(content);
        subscriptions.add(commentRepository.addComment(commentParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new ChildCommentSubscriber()));
    }

    /**
     * Plays at once when auto-play is allowed or the user asked for it. Otherwise only the paused
     * poster is shown, for example when canAutoPlay() is false and fromUser is false.
     */
    private void playLarge(boolean fromUser) {
        if (!connectivityChecker.canAutoPlay() && !fromUser) {
            view.showLargeVideoPaused(feed.getVideoUrl(), feed.getThumbnailUrl());
        } else {
            view.playLargeVideo(feed.getVideoUrl());
        }
    }

    private void onCommentPageFailure(ErrorSource error) {
        if (view != null) {
            view.showContent();
            showFailure(error);
        }
    }

    /**
     * The addressee fields come from replyToReply, but parent and root stay replyTarget's id, so
     * replies to a reply are stored in the same top-level thread.
     */
    private void submitReplyToReply(String content) {
        CommentParam commentParam = new CommentParam().setFeedId(feed.getFeedId()).setAccountId(replyToReply.getRespondAccount().getAccountId()).setNickname(replyToReply.getRespondAccount().getNickname()).setAvatarUrl(replyToReply.getRespondAccount().getAvatarUrl()).setParentCommentId(replyTarget.getId()).setRootCommentId(replyTarget.getId()).setRespondAccountId(currentAccount.getAccountId()).setContent(content);
        subscriptions.add(commentRepository.addComment(commentParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new ChildCommentSubscriber()));
    }

    /**
     * Same rule as playLarge, applied to the small player.
     */
    private void playSmall(boolean fromUser) {
        if (!connectivityChecker.canAutoPlay() && !fromUser) {
            view.showSmallVideoPaused(feed.getVideoUrl(), feed.getThumbnailUrl());
        } else {
            view.playSmallVideo(feed.getVideoUrl());
        }
    }

    private void onReportFeedFailure(ErrorSource error) {
        showFailure(error);
    }

    private void onDeleteFeedFailure(ErrorSource error) {
        showFailure(error);
    }

    /**
     * Replaces the restored feed and owner with the server copy before rendering, so later
     * requests use the fresh counts and flags.
     */
    private void bindFeed(FeedModel feedModel) {
        if (view != null) {
            this.feed = feedModel;
            feedOwner = feedModel.getAccountModel();
            showFeedOwner(feedOwner);
            renderFeed(feedModel);
        }
    }

    private void onPrivatizeFailure(ErrorSource error) {
        showFailure(error);
    }

    /**
     * Thumbnails are set only when both the video and thumbnail URLs are present. The playVideo
     * call reads the field feed, not the model argument.
     */
    private void renderFeed(FeedModel model) {
        if (TextUtils.isEmpty(model.getTitle())) {
            view.hideTitle();
        } else {
            view.showTitle(model.getTitle());
        }
        if (model.isSecret()) {
            view.showLockIcon();
        } else {
            view.hideLockIcon();
        }
        if (!TextUtils.isEmpty(model.getVideoUrl()) && !TextUtils.isEmpty(model.getThumbnailUrl())) {
            view.showLargeThumbnail(model.getThumbnailUrl());
            view.showSmallThumbnail(model.getThumbnailUrl());
        }
        playVideo(false);
        view.showCommentCount(model.getCommentTotal());
        view.showLikeCount(model.getLikeTotal());
        view.setLiked(model.isLike() ? true : false);
    }

    private void onPublicizeFailure(ErrorSource error) {
        showFailure(error);
    }

    private void onFeedLikedEvent(FeedModel model) {
        refreshFeed(model);
    }

    private void onShieldFailure(ErrorSource error) {
        showFailure(error);
    }

    private void onFeedUnlikedEvent(FeedModel model) {
        refreshFeed(model);
    }

    private void onReportCommentFailure(ErrorSource error) {
        showFailure(error);
    }

    private void onCommentAddedEvent(FeedModel model) {
        refreshFeed(model);
    }

    private void onLikeFailure(ErrorSource error) {
        showFailure(error);
    }

    private void onCommentRemovedEvent(FeedModel model) {
        model.setCommentTotal(model.getCommentTotal());
        refreshFeed(model);
    }

    private void onUnlikeFailure(ErrorSource error) {
        showFailure(error);
    }

    /**
     * Re-renders from the model carried by the event; the field feed is not reassigned here.
     */
    private void refreshFeed(FeedModel model) {
        if (view != null) {
            renderFeed(model);
        }
    }

    private void onTopDeleteFailure(ErrorSource error) {
        showFailure(error);
    }

    private void onChildDeleteFailure(ErrorSource error) {
        showFailure(error);
    }

    /**
     * Turns the wrapped exception into a user-facing message using the view's context.
     */
    private void showFailure(ErrorSource error) {
        if (view != null) {
            String message = ExceptionMessages.getErrorMessage(view.context(), error.getException());
            view.showError(message);
        }
    }

    /**
     * Requires currentAccount and feed to be set already; the feed id comes from the restored
     * feed.
     */
    private void loadFeedDetail() {
        FeedParam feedParam = new FeedParam().setAccountId(currentAccount.getAccountId()).setFeedId(feed.getFeedId());
        subscriptions.add(feedRepository.getFeedDetail(feedParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new FeedSubscriber()));
    }

    /**
     * Runs when the first-page request completes, after setComments has already refilled the list.
     */
    private void onCommentListLoaded() {
        if (view != null) {
            if (comments.isEmpty()) {
                view.hideLoading();
            }
            view.showLoading();
        }
    }

    /**
     * Runs when a next-page request completes, after appendComments has handled the page.
     */
    private void onCommentPageLoaded() {
        if (view != null) {
            if (comments.isEmpty()) {
                view.hideLoading();
            }
            view.showContent();
        }
    }

    private void onFeedReported() {
        if (view != null) {
            view.showFeedReported();
        }
    }

    private void onFeedDeleted() {
        if (view != null) {
            view.showFeedDeleted();
        }
    }


    /**
     * subscribeEvents must come first because it creates the container the loads are added to.
     * loadCurrentAccount runs synchronously before the two requests because both read
     * currentAccount.
     */
    @Override
    public void initSubscriptions() {
        super.initSubscriptions();
        subscribeEvents();
        loadCurrentAccount();
        loadFeedDetail();
        loadComments();
    }

    /**
     * Receives raw bus items and casts each one to FeedItemState before handing it to onFeedEvent.
     */
    private final class EventSubscriber implements Action1 {

        public void deliverEvent(FeedItemState itemState) {
            onFeedEvent(itemState);
        }

        @Override
        public void call(Object event) {
            deliverEvent((FeedItemState) event);
        }
    }

    /**
     * Handles the first page: onNext replaces the list, and onCompleted then updates the loading
     * state.
     */
    public final class CommentListSubscriber extends DefaultSubscriber {

        public void onCommentListReceived(List<Section> list) {
            setComments(list);
        }

        @Override
        public void onCompleted() {
            onCommentListLoaded();
        }

        @Override
        public void onError(Throwable throwable) {
            onCommentListFailure(new ErrorWrapper((Exception) throwable));
        }

        @Override
        public void onNext(Object dataObject) {
            onCommentListReceived((List<Section>) dataObject);
        }
    }

    /**
     * Shared by both reply modes. Only the emitted item and errors are handled.
     */
    private final class ChildCommentSubscriber extends DefaultSubscriber {

        public void onChildCommentReceived(Section section) {
            addReply(section);
        }

        @Override
        public void onError(Throwable throwable) {
            onReplyFailure(new ErrorWrapper((Exception) throwable));
        }

        @Override
        public void onNext(Object dataObject) {
            onChildCommentReceived((Section) dataObject);
        }
    }

    /**
     * Maps the emitted feed data to a FeedModel and binds it. Errors go to onLoadError, which is
     * not wrapped like the other handlers.
     */
    private final class FeedSubscriber extends DefaultSubscriber {

        public void onFeedReceived(Episode episode) {
            bindFeed(feedMapper.transform(episode));
        }

        @Override
        public void onError(Throwable throwable) {
            onLoadError(throwable);
        }

        @Override
        public void onNext(Object dataObject) {
            onFeedReceived((Episode) dataObject);
        }
    }

    /**
     * Handles later pages: onNext appends to the list, and onCompleted restores the content state.
     */
    public final class CommentPageSubscriber extends DefaultSubscriber {

        public void onCommentPageReceived(List<Section> list) {
            appendComments(list);
        }

        @Override
        public void onCompleted() {
            onCommentPageLoaded();
        }

        @Override
        public void onError(Throwable throwable) {
            onCommentPageFailure(new ErrorWrapper((Exception) throwable));
        }

        @Override
        public void onNext(Object dataObject) {
            onCommentPageReceived((List<Section>) dataObject);
        }
    }

    /**
     * Reads the "feed" parcelable. A null bundle or a missing entry leaves feed and feedOwner as
     * they were. This must run before initSubscriptions, which reads feed.
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            feed = bundle.getParcelable("feed");
            if (feed != null) {
                feedOwner = feed.getAccountModel();
            }
        }
    }

    /**
     * Switches to reply mode 1 and puts the comment author's nickname in the input.
     */
    protected void startReplyToComment(CommentModel comment) {
        replyMode = 1;
        replyTarget = comment;
        view.showReplyInput(replyTarget.getRespondAccount().getNickname());
    }

    /**
     * The branches are checked in order. Your own comment offers only delete. If you own the feed,
     * others' comments offer report or delete. Everyone else gets report only. A feed owner's own
     * comment therefore takes the first branch.
     */
    void showCommentActions(CommentModel model, int position) {
        if (AccountUtils.isSameAccount(model.getRespondAccount(), currentAccount)) {
            view.showDeleteCommentMenu(model, position);
        } else if (AccountUtils.isSameAccount(feedOwner, currentAccount)) {
            view.showReportOrDeleteCommentMenu(model, position);
        } else {
            view.showReportCommentMenu(model, position);
        }
    }

    /**
     * Switches to reply mode 2. The input names the reply's author, while the thread stays the
     * given top-level comment.
     */
    protected void startReplyToReply(CommentModel comment, CommentModel reply) {
        replyMode = 2;
        replyTarget = comment;
        replyToReply = reply;
        view.showReplyInput(replyToReply.getRespondAccount().getNickname());
    }

    /**
     * Uses the same three-way ownership rule as showCommentActions, applied to the reply's author.
     */
    void showReplyActions(CommentModel model, CommentModel reply, int index, int replyIndex) {
        if (AccountUtils.isSameAccount(reply.getRespondAccount(), currentAccount)) {
            view.showDeleteReplyMenu(model, reply, index, replyIndex);
        } else if (AccountUtils.isSameAccount(feedOwner, currentAccount)) {
            view.showReportOrDeleteReplyMenu(model, reply, index, replyIndex);
        } else {
            view.showReportReplyMenu(model, reply, index, replyIndex);
        }
    }

    void shieldFeed(FeedModel model) {
        // An existing like is removed first, which updates the count and broadcasts event 4. The
        // shield request is sent whether or not the feed was liked.
        if (model.isLike()) {
            removeLike();
        }
        FeedParam feedParam = new FeedParam().setAccountId(currentAccount.getAccountId()).setFeedId(model.getFeedId());
        subscriptions.add(feedRepository.shieldFeed(feedParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new ShieldSubscriber()));
    }

    public void setView(FeedPanelView view) {
        this.view = view;
    }

    /**
     * Text that fails StringChecks.hasText is rejected with showCommentIllegal, and nothing is
     * sent. The reply mode is left as it is until a reply arrives or a delete completes.
     */
    void sendComment(String content) {
        if (StringChecks.hasText(content)) {
            if (replyMode == 1) {
                submitReplyToComment(content);
            } else if (replyMode == 2) {
                submitReplyToReply(content);
            } else {
                submitComment(content);
            }
        } else {
            view.showCommentIllegal();
        }
    }

    /**
     * Clears and refills the list handed out by getComments, so getComments must have run before
     * the first page arrives.
     */
    protected void setComments(List<Section> list) {
        if (view != null) {
            comments.clear();
            comments.addAll(commentMapper.transform(list));
            view.showComments(comments);
        }
    }

    /**
     * Playback is restarted only when the state actually changes, so repeated calls with the same
     * value do nothing.
     */
    void setCollapsed(boolean collapsed) {
        if (this.collapsed != collapsed) {
            this.collapsed = collapsed;
            playVideo(false);
        }
    }

    /**
     * Always requests page 0 with 15 items per page and resets the counter that loadNextPage
     * advances.
     */
    protected void loadComments() {
        page = 0;
        CommentParam commentParam = new CommentParam().setAccountId(currentAccount.getAccountId()).setFeedId(feed.getFeedId()).setPageNo(page).setPageSize(15);
        subscriptions.add(commentRepository.getComments(commentParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new CommentListSubscriber()));
    }

    void openCommentDetail(CommentModel model) {
        Navigator.toFeedCommentDetail(view.context(), feed, model);
    }

    /**
     * Reports under the current user's account. The result is handled by the same subscriber as
     * reportReply.
     */
    void reportComment(CommentModel model, int position) {
        CommentParam commentParam = new CommentParam().setAccountId(currentAccount.getAccountId()).setCommentId(model.getId());
        subscriptions.add(commentRepository.reportComment(commentParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new ReportCommentSubscriber()));
    }

    /**
     * Expects model to be in comments. The reply's index is read before it is removed, so the view
     * receives its old position; a reply at child index 2 is reported as 2. The delete request is
     * sent with the reply author's account.
     */
    void deleteReply(CommentModel model, CommentModel reply) {
        int index = comments.indexOf(model);
        int replyIndex = comments.get(index).getChildCommentModels().indexOf(reply);
        comments.get(index).getChildCommentModels().remove(reply);
        view.removeReply(model, reply, index, replyIndex);
        CommentParam commentParam = new CommentParam().setAccountId(reply.getRespondAccount().getAccountId()).setCommentId(reply.getId());
        subscriptions.add(commentRepository.deleteComment(commentParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new ChildCommentDeleteSubscriber()));
    }

    /**
     * The lock icon also changes before the server answers. PrivatizeSubscriber only shows the
     * result or an error.
     */
    void makePrivate(FeedModel model) {
        view.showLockIcon();
        // The local secret flag is set before the request. setIsSecret(1) is sent here and
        // setIsSecret(0) in makePublic.
        feed.setIsSecret(1);
        FeedParam feedParam = new FeedParam().setAccountId(currentAccount.getAccountId()).setFeedId(model.getFeedId()).setIsSecret(1);
        subscriptions.add(feedRepository.updateFeed(feedParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new PrivatizeSubscriber()));
    }

    /**
     * An empty page means there are no more comments; the page counter has already moved past it
     * by then.
     */
    protected void appendComments(List<Section> list) {
        if (view != null) {
            if (list.isEmpty()) {
                view.showNoMoreComments();
            } else {
                view.showContent();
                List<CommentModel> list1 = commentMapper.transform(list);
                comments.addAll(list1);
                view.appendComments(list1);
            }
        }
    }

    /**
     * The counter is incremented before the request is built and is not rolled back if the request
     * fails. After loadComments, consecutive calls ask for pages 1, 2, 3 and so on.
     */
    public void loadNextPage() {
        CommentParam commentParam = new CommentParam().setAccountId(currentAccount.getAccountId()).setFeedId(feed.getFeedId()).setPageNo(++page).setPageSize(15);
        subscriptions.add(commentRepository.getComments(commentParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new CommentPageSubscriber()));
    }

    /**
     * Opens the account that wrote the comment.
     */
    void showReplyAuthor(CommentModel model) {
        view.openAccount(model.getRespondAccount());
    }

    void makePublic(FeedModel model) {
        view.hideLockIcon();
        feed.setIsSecret(0);
        FeedParam feedParam = new FeedParam().setAccountId(currentAccount.getAccountId()).setFeedId(model.getFeedId()).setIsSecret(0);
        subscriptions.add(feedRepository.updateFeed(feedParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new PublicizeSubscriber()));
    }

    @Override
    protected ViewContext getView() {
        return view;
    }

    /**
     * Opens the account the comment is addressed to, which the submit methods store in the account
     * field.
     */
    void showReplyAddressee(CommentModel model) {
        view.openAccount(model.getAccount());
    }

    /**
     * The delete request is sent under the feed owner's account id.
     */
    void deleteFeed(FeedModel model) {
        FeedParam feedParam = new FeedParam().setAccountId(feedOwner.getAccountId()).setFeedId(model.getFeedId());
        subscriptions.add(feedRepository.deleteFeed(feedParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new DeleteFeedSubscriber()));
    }

    /**
     * After this the list is null, so getComments must be called again before any load.
     */
    @Override
    public void destroy() {
        super.destroy();
        comments = null;
    }

    /**
     * The index is read before removal, so the view receives the old position. The comment count
     * changes only once the server confirms, in onTopCommentDeleted.
     */
    void deleteTopComment(CommentModel model) {
        int index = comments.indexOf(model);
        comments.remove(model);
        view.removeTopComment(model, index);
        CommentParam commentParam = new CommentParam().setAccountId(model.getRespondAccount().getAccountId()).setCommentId(model.getId());
        subscriptions.add(commentRepository.deleteComment(commentParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new TopCommentDeleteSubscriber()));
    }

    void reportFeed(FeedModel model) {
        FeedParam feedParam = new FeedParam().setAccountId(currentAccount.getAccountId()).setFeedId(model.getFeedId());
        subscriptions.add(feedRepository.reportFeed(feedParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new ReportFeedSubscriber()));
    }

    /**
     * Resumes under the same auto-play rule as an automatic start.
     */
    public void resumeVideo() {
        playVideo(false);
    }

    void reportReply(CommentModel model) {
        CommentParam commentParam = new CommentParam().setAccountId(currentAccount.getAccountId()).setCommentId(model.getId());
        subscriptions.add(commentRepository.reportComment(commentParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new ReportCommentSubscriber()));
    }

    public void stopVideo() {
        view.stopVideos();
    }

    public void onPause() {
    }

    /**
     * Only completion and errors are handled; any emitted item is ignored.
     */
    private final class ReportFeedSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onFeedReported();
        }

        @Override
        public void onError(Throwable throwable) {
            onReportFeedFailure(new ErrorWrapper((Exception) throwable));
        }
    }

    private final class TopCommentDeleteSubscriber extends DefaultSubscriber<Section> {

        @Override
        public void onCompleted() {
            onTopCommentDeleted();
        }

        @Override
        public void onError(Throwable throwable) {
            onTopDeleteFailure(new ErrorWrapper((Exception) throwable));
        }
    }

    private final class ChildCommentDeleteSubscriber extends DefaultSubscriber<Section> {

        @Override
        public void onCompleted() {
            onChildCommentDeleted();
        }

        @Override
        public void onError(Throwable throwable) {
            onChildDeleteFailure(new ErrorWrapper((Exception) throwable));
        }
    }

    private final class ReportCommentSubscriber extends DefaultSubscriber<Section> {

        @Override
        public void onCompleted() {
            onCommentReported();
        }

        @Override
        public void onError(Throwable throwable) {
            onReportCommentFailure(new ErrorWrapper((Exception) throwable));
        }
    }

    private final class PrivatizeSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onMadePrivate();
        }

        @Override
        public void onError(Throwable throwable) {
            onPrivatizeFailure(new ErrorWrapper((Exception) throwable));
        }
    }

    private final class PublicizeSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onMadePublic();
        }

        @Override
        public void onError(Throwable throwable) {
            onPublicizeFailure(new ErrorWrapper((Exception) throwable));
        }
    }

    private final class ShieldSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onShielded();
        }

        @Override
        public void onError(Throwable throwable) {
            onShieldFailure(new ErrorWrapper((Exception) throwable));
        }
    }

    private final class DeleteFeedSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onCompleted() {
            onFeedDeleted();
        }

        @Override
        public void onError(Throwable throwable) {
            onDeleteFeedFailure(new ErrorWrapper((Exception) throwable));
        }
    }

    /**
     * Success needs no handling because removeLike already updated the counts and broadcast before
     * sending.
     */
    private final class UnlikeSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onError(Throwable throwable) {
            onUnlikeFailure(new ErrorWrapper((Exception) throwable));
        }

    }

    /**
     * Success needs no handling because addLike already updated the counts and broadcast before
     * sending.
     */
    private final class LikeSubscriber extends DefaultSubscriber<Episode> {

        @Override
        public void onError(Throwable throwable) {
            onLikeFailure(new ErrorWrapper((Exception) throwable));
        }
    }

    /**
     * Handles the result of a top-level post and passes the new comment to addTopComment.
     */
    private final class CommentSubscriber extends DefaultSubscriber {

        public void onCommentReceived(Section section) {
            addTopComment(section);
        }

        @Override
        public void onError(Throwable throwable) {
            onCommentFailure(new ErrorWrapper((Exception) throwable));
        }

        @Override
        public void onNext(Object dataObject) {
            onCommentReceived((Section) dataObject);
        }
    }

    /**
     * Any earlier container is replaced by a new one, so this must run before any request is
     * added. The bus subscription is its first member.
     */
    protected void subscribeEvents() {
        subscriptions = new CompositeSubscription();
        subscriptions.add(eventBus.toObservable(FeedItemState.class).subscribe(new EventSubscriber()));
    }

    /**
     * Creates a new list on every call and returns it. Calling it again drops the comments already
     * loaded and the reference held by the previous caller.
     */
    public List<CommentModel> getComments() {
        comments = new ArrayList<>();
        return comments;
    }

    /**
     * Sets the input back to the plain comment hint for top-level posting.
     */
    void resetReplyMode() {
        replyMode = 0;
        view.showCommentHint(view.context().getString(R.string.comment_hint));
    }

    /**
     * Re-enters reply mode 1 for the existing replyTarget, which must already be set. The hint is
     * the reply label, the author's nickname and a separator joined together.
     */
    public void startReply() {
        replyMode = 1;
        view.showCommentHint(view.context().getString(R.string.reply) + replyTarget.getRespondAccount().getNickname() + view.context().getString(R.string.reply_separate));
    }

    /**
     * Passes fromUser as true, so it plays even when auto-play is not allowed.
     */
    void replayVideo() {
        playVideo(true);
    }

    void openFeedAuthor() {
        Navigator.toAccountDetail(view.context(), feedOwner);
    }

    /**
     * Does nothing if the feed is already liked. Otherwise the view shows the liked state before
     * the request is sent.
     */
    void likeFeed() {
        if (!feed.isLike()) {
            view.setLiked(true);
            addLike();
        }
    }

    void shareFeed() {
        view.showShareDialog(feed);
    }

    /**
     * The author's menu depends on whether the feed is private; everyone else gets the same
     * non-owner menu.
     */
    void showFeedActions() {
        if (AccountUtils.isSameAccount(feed.getAccountModel(), currentAccount)) {
            if (feed.isSecret()) {
                view.showPrivateFeedMenu(feed);
            } else {
                view.showPublicFeedMenu(feed);
            }
        } else {
            view.showOthersFeedMenu(feed);
        }
    }

    /**
     * Updates locally first, then sends the request. For example, 10 likes become 11, the like
     * flag becomes 1 and event 2 is broadcast.
     */
    void addLike() {
        feed.setLikeTotal(feed.getLikeTotal() + 1);
        feed.setIsLike(1);
        view.showLikeCount(feed.getLikeTotal());
        dispatchFeedEvent(2);
        FeedParam feedParam = new FeedParam().setAccountId(currentAccount.getAccountId()).setFeedId(feed.getFeedId());
        subscriptions.add(feedRepository.likeFeed(feedParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new LikeSubscriber()));
    }

    /**
     * Mirrors addLike: 11 likes become 10, the like flag becomes 0 and event 4 is broadcast before
     * the unlike request.
     */
    void removeLike() {
        feed.setLikeTotal(feed.getLikeTotal() - 1);
        feed.setIsLike(0);
        view.showLikeCount(feed.getLikeTotal());
        dispatchFeedEvent(4);
        FeedParam feedParam = new FeedParam().setAccountId(currentAccount.getAccountId()).setFeedId(feed.getFeedId());
        subscriptions.add(feedRepository.unlikeFeed(feedParam).subscribeOn(Schedulers.from(ioExecutor)).observeOn(mainScheduler.getScheduler()).subscribe(new UnlikeSubscriber()));
    }

    /**
     * Reads the current user synchronously on the calling thread, unlike the other loads.
     */
    protected void loadCurrentAccount() {
        currentAccount = accountMapper.transform(accountRepository.getCurrentUser());
    }

    /**
     * Re-fetches the feed detail and restarts comments at page 0 without resubscribing to bus
     * events.
     */
    void reloadFeedData() {
        loadFeedDetail();
        loadComments();
    }
}
