package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.presentation.model.CommentModel;

interface CommentOperations {
    void onCommentAvatarClicked(CommentModel comment);

    /**
     * groupPosition is the comment's group position in the list.
     */
    void onCommentClicked(CommentModel comment, int groupPosition);

    void onCommentLongPressed(CommentModel comment, int position);
}
