/*
 * Declares list callbacks: one asking for more replies of a comment, and click and long click on a
 * comment carrying its nullable parent and group and child positions.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import android.support.annotation.Nullable;

import com.pelvania.beat.presentation.model.CommentModel;

public interface CommentActions {
    void onMoreRepliesClicked(CommentModel comment);

    void onReplyClicked(@Nullable CommentModel commentParent, CommentModel comment, int groupPosition, int childPosition);

    void onReplyLongClicked(@Nullable CommentModel commentParent, CommentModel comment, int groupPosition, int childPosition);
}
