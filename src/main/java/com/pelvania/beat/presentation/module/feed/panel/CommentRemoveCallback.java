package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.presentation.model.CommentModel;

/**
 * 评论删除回调
 */

public interface CommentRemoveCallback {
    /**
     * Gets only the model, with no group position, unlike the menus on the view.
     */
    void onCommentDismissed(CommentModel commentModel);
}
