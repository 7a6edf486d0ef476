/*
 * Fragment for the comment-detail screen, built on FeedFragment. checkPrerequisites has the
 * FeedPanelComponent inject the presenter field, and presenter() hands that presenter to the base
 * class. createCommentAdapter wraps the presenter's comment list in a CommentTree and a
 * CommentDetailAdapter. The view is inflated from fragment_comment_detail and bound with
 * ButterKnife.
 */
package com.pelvania.beat.presentation.module.feed.comment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.module.feed.panel.CommentAdapter;
import com.pelvania.beat.presentation.module.feed.panel.CommentTree;
import com.pelvania.beat.presentation.module.feed.panel.FeedCommentPresenter;
import com.pelvania.beat.presentation.module.feed.panel.FeedFragment;
import com.pelvania.beat.presentation.module.feed.panel.FeedPanelComponent;

import javax.inject.Inject;

public final class FeedCommentDetailFragment extends FeedFragment {

    @Inject
    FeedCommentDetailPresenter presenter;

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        initCommentList(savedInstanceState);
    }

    @Override
    protected FeedCommentPresenter presenter() {
        return presenter;
    }

    @Override
    protected CommentAdapter createCommentAdapter() {
        // Needs the presenter injected first: before checkPrerequisites runs, presenter() returns
        // null and this line throws a NullPointerException.
        CommentTree commentTree = new CommentTree<>(presenter().getComments());
        return new CommentDetailAdapter(presenter().getComments(), expandableItemManager, commentTree);
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean checkPrerequisites() throws IllegalStateException {
        getInjectable(FeedPanelComponent.class).injectCommentDetailView(this);
        return true;
    }

    @Override
    public void onRetry() {
        // A retry on this screen restarts the reply flow through startReply instead of reloading
        // the comments.
        this.presenter.startReply();
    }

    @Override
    public void onCommentClicked(CommentModel commentModel, int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_detail, container, false);
        // Binding happens before the view is returned, so annotated view fields are set by the
        // time onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

}
