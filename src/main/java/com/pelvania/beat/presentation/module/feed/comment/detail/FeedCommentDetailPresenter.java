/*
 * Presenter for the comment-detail screen, which shows one root comment with its replies. Replies
 * come from commentRepository.getReplies in pages of 15; they are fetched on ioExecutor and
 * delivered on the main scheduler. setComments makes the first page the root's children, and
 * appendComments adds later pages to them. The root comment is read only in restoreState, so that
 * call must come before initSubscriptions.
 */
package com.pelvania.beat.presentation.module.feed.comment.detail;

import android.os.Bundle;

import com.pelvania.beat.domain.Section;
import com.pelvania.beat.domain.repository.param.CommentParam;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.module.feed.panel.FeedCommentPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.schedulers.Schedulers;

class FeedCommentDetailPresenter extends FeedCommentPresenter {

    /**
     * Root comment, assigned only by restoreState. loadComments, loadNextPage and setComments
     * dereference it, so it must not be null when they run.
     */
    private CommentModel comment;

    @Inject
    FeedCommentDetailPresenter() {

    }

    @Override
    public void initSubscriptions() {
        subscribeEvents();
        loadCurrentAccount();
        loadComments();
        // The root is made the reply target before startReply, so the reply started on open is
        // aimed at the root comment.
        this.replyTarget = comment;
        this.startReply();
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        // With a null state the root keeps its previous value, which is null on a new presenter.
        if (savedState != null) {
            this.comment = savedState.getParcelable("comment");
        }
    }

    // The root comment is the only top-level item; the loaded replies become its children.
    @Override
    protected void setComments(List<Section> comments) {
        List<CommentModel> commentModels = new ArrayList<>();
        // With no view attached the page is dropped. Otherwise the list is rebuilt and the root's
        // children are replaced, so a reload through loadComments discards pages appended earlier.
        if (view != null) {
            this.comments.clear();
            this.comment.setChildCommentModels(this.commentMapper.transform(comments));
            commentModels.add(this.comment);
            this.comments.addAll(commentModels);
            view.showComments(this.comments);
        }
    }

    @Override
    public void loadComments() {
        // Resetting to 0 makes the next loadNextPage request page 1, then page 2, and so on.
        page = 0;
        CommentParam commentParam = new CommentParam()
                .setRootCommentId(this.comment.getId())
                .setPageNo(page)
                .setPageSize(15);
        Subscription getCommentsSub = this.commentRepository.getReplies(commentParam)
                .subscribeOn(Schedulers.from(this.ioExecutor))
                .observeOn(this.mainScheduler.getScheduler())
                .subscribe(new CommentListSubscriber());
        this.subscriptions.add(getCommentsSub);
    }

    @Override
    protected void appendComments(List<Section> comments) {
        if (view != null) {
            // An empty page only calls showNoMoreComments and leaves the stored children unchanged.
            if (comments.isEmpty()) {
                view.showNoMoreComments();
            } else {
                view.showContent();
                List<CommentModel> commentModels = this.commentMapper.transform(comments);
                // Assumes setComments has already put the root at index 0. The old size is the
                // insert position: with 15 children and 15 new ones, the call is
                // insertReplies(0, 15, 15).
                List<CommentModel> list = this.comments.get(0).getChildCommentModels();
                int size = list.size();
                list.addAll(commentModels);
                view.insertReplies(0, size, commentModels.size());
            }
        }
    }

    /**
     * This screen binds no video header, so resume has no video to replay and pause none to stop.
     */
    @Override
    public void resumeVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void loadNextPage() {
        CommentParam commentParam = new CommentParam();
        // page is incremented before the request is sent, so it counts pages asked for, not pages
        // received; with page at 0, this call asks for page 1.
        commentParam.setRootCommentId(this.comment.getId())
                .setPageNo(++this.page)
                .setPageSize(15);
        Subscription getCommentsSub = this.commentRepository.getReplies(commentParam)
                .subscribeOn(Schedulers.from(this.ioExecutor))
                .observeOn(this.mainScheduler.getScheduler())
                .subscribe(new CommentPageSubscriber());
        subscriptions.add(getCommentsSub);
    }


}
