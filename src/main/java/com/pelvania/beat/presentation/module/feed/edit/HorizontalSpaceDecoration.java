/*
 * A RecyclerView item decoration that adds a fixed gap of spacing pixels after each item except
 * the last, so gaps appear only between neighbours and never at the trailing edge.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Add spaces between tiled items.
 *
 */
final class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    HorizontalSpaceDecoration(int size) {
        this.spacing = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = spacing;

        // With three items and a spacing of 8, positions 0 and 1 get a right offset of 8 and
        // position 2 gets 0. The top offset is never set here.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = 0;
        }

        outRect.bottom = 0;
    }

}
