package com.pelvania.beat.player.visibility.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvania.beat.player.visibility.item.VisibilityListener;

/**
 * Keeps one row of a vertical list active: the data row that shows the largest part of itself.
 * The last row (the footer) is never picked. Rows whose holder is not a VisibilityListener are
 * skipped.
 */
public final class VisibilityTracker {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final ItemCountProvider itemCountProvider;

    private VisibilityListener activeItem;
    private View activeView;
    private int activePosition = RecyclerView.NO_POSITION;

    public VisibilityTracker(RecyclerView recyclerView, LinearLayoutManager layoutManager,
                             ItemCountProvider itemCountProvider) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.itemCountProvider = itemCountProvider;
    }

    /**
     * Picks the most visible row. A new pick hides the old active row before the new one is told
     * it is visible; the same row again, even at a new position, changes nothing.
     */
    public void update() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = Math.min(layoutManager.findLastVisibleItemPosition(),
                itemCountProvider.getTotalItemCount() - 2);
        VisibilityListener bestItem = null;
        View bestView = null;
        int bestPosition = RecyclerView.NO_POSITION;
        int bestPercent = 0;
        for (int i = first; first != RecyclerView.NO_POSITION && i <= last; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            int percent = getVisiblePercent(view);
            if (holder instanceof VisibilityListener && percent > bestPercent) {
                bestItem = (VisibilityListener) holder;
                bestView = view;
                bestPosition = i;
                bestPercent = percent;
            }
        }
        if (bestItem != activeItem) {
            stop();
            if (bestItem != null) {
                activeItem = bestItem;
                activeView = bestView;
                activePosition = bestPosition;
                bestItem.onVisible(bestView, bestPosition);
            }
        }
    }

    /**
     * Hides the active row, if any.
     */
    public void stop() {
        if (activeItem != null) {
            VisibilityListener item = activeItem;
            activeItem = null;
            item.onHidden(activeView, activePosition);
            activeView = null;
            activePosition = RecyclerView.NO_POSITION;
        }
    }

    /**
     * Share of the row's height inside the list's bounds, 0 to 100.
     */
    private int getVisiblePercent(View view) {
        int height = view.getHeight();
        if (height <= 0) {
            return 0;
        }
        int visible = Math.min(view.getBottom(), recyclerView.getHeight()) - Math.max(view.getTop(), 0);
        return Math.max(0, visible) * 100 / height;
    }
}
