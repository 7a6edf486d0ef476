/*
 * Declares one callback that receives the CommentModel whose author name was clicked.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.presentation.model.CommentModel;

/**
 * 回复者昵称的点击监听
 */
public interface CommentLikeListener {
    void onAuthorNameClicked(CommentModel commentModel);
}
