package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.presentation.model.CommentModel;

/**
 * 被回复者昵称的点击回调
 */

public interface CommentRemoveCallback {
    /**
     * Gets only the model, with no group position, unlike the menus on the view.
     */
    void onAddresseeNameClicked(CommentModel commentModel);
}
