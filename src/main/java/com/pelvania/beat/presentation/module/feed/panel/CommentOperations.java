package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.presentation.model.CommentModel;

interface CommentOperations {
    void onCommentSelected(CommentModel comment);

    /**
     * commentId is passed separately from the comment.
     */
    void onCommentReplyClicked(CommentModel comment, int commentId);

    void onCommentLongPressed(CommentModel comment, int position);
}
