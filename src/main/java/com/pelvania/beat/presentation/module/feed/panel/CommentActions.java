package com.pelvania.beat.presentation.module.feed.panel;

import android.support.annotation.Nullable;

import com.pelvania.beat.presentation.model.CommentModel;

public interface CommentActions {
    void onCommentDeleted(CommentModel comment);

    /**
     * commentParent may be null, so implementations must handle a comment with no parent.
     */
    void onCommentReplied(@Nullable CommentModel commentParent, CommentModel comment, int groupPosition, int childPosition);

    void onCommentUpdated(@Nullable CommentModel commentParent, CommentModel comment, int groupPosition, int childPosition);
}
