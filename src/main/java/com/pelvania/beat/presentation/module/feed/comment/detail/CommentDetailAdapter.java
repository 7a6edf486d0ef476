/*
 * Comment-detail variant of CommentAdapter: the constructor passes its three arguments through
 * unchanged and then sets the inherited loadMoreIndex to Integer.MAX_VALUE, a value no real list
 * position reaches.
 */
package com.pelvania.beat.presentation.module.feed.comment.detail;

import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.module.feed.panel.CommentAdapter;
import com.pelvania.beat.presentation.module.feed.panel.CommentTree;
import com.pelvania.support.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.List;

final class CommentDetailAdapter extends CommentAdapter {

    CommentDetailAdapter(List<CommentModel> comments, RecyclerViewExpandableItemManager expandableItemManager, CommentTree commentTree) {
        super(comments, expandableItemManager, commentTree);
        loadMoreIndex = Integer.MAX_VALUE;
    }
}
