/*
 * Adds spacing around draft items, choosing the rule from the RecyclerView's layout manager. Grid
 * and staggered grid layouts spread one gap across the columns. A linear list gets side padding
 * and a gap between rows. The gap comes from the draft_feed_item_space dimension and is used both
 * horizontally and vertically. reverse moves the outer row gap to the other edge.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.pelvania.beat.R;

import javax.inject.Inject;

class FeedDraftItemDecoration extends RecyclerView.ItemDecoration {

    private int space = 10;
    private int verticalSpace = 10;

    private boolean reverse = false;

    @Inject FeedDraftItemDecoration(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.draft_feed_item_space);
        verticalSpace = space;
    }

    private void applyGridOffsets(final Rect outRect, final int position,
                                  final int column, final int spanCount) {
        if (reverse) {
            outRect.left = space * (spanCount - column) / spanCount;
            outRect.right = space * (column + 1) / spanCount;
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // Left and right split the gap so every column keeps equal width. With space 10 and 3
            // spans, integer division gives column 0 offsets 0 and 6, column 1 gets 3 and 3, and
            // column 2 gets 6 and 0.
            outRect.left = space * column / spanCount;
            outRect.right = space * (spanCount - 1 - column) / spanCount;
            // Positions below spanCount form the first row and get no top gap, so that row sits
            // flush with the top edge.
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);

        // GridLayoutManager extends LinearLayoutManager, so the grid check must come first or
        // grids would get list spacing.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            final int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Computing the column from the position assumes every item occupies exactly one span.
            applyGridOffsets(outRect, position, position % spanCount, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            final StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // A staggered item can land in any span, so its column is read from its layout params.
            final int column = params.getSpanIndex();

           applyGridOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.left = space;
            outRect.right = space;
            if (reverse) {
                if (position == 0) outRect.top = verticalSpace;
                outRect.bottom = verticalSpace;
            } else {
                if (position > 0) outRect.top = verticalSpace;
            }
        }
    }
}
