// Small replacement of the support library's expandable item manager: wraps an AbstractExpandableAdapter into a flat row list, keeps which groups are collapsed, and toggles a group on tap when the adapter allows it.
package com.pelvania.support.widget.advrecyclerview.expandable;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pelvania.support.widget.advrecyclerview.adapter.AbstractExpandableAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Groups are expanded unless collapsed by a tap or inserted collapsed. The tree must already be
 * changed when a notify method is called; each one refreshes the wrapped rows.
 */
public class RecyclerViewExpandableItemManager {

    private static final String KEY_COLLAPSED = "collapsed_group_ids";

    final Set<Long> collapsedGroupIds = new HashSet<>();
    private ExpandableWrapperAdapter wrapper;
    private RecyclerView recyclerView;
    private RecyclerView.OnItemTouchListener touchListener;

    /** savedState: what getSavedState returned earlier, or null. */
    public RecyclerViewExpandableItemManager(Parcelable savedState) {
        if (savedState instanceof Bundle) {
            long[] ids = ((Bundle) savedState).getLongArray(KEY_COLLAPSED);
            if (ids != null) {
                for (long id : ids) {
                    collapsedGroupIds.add(id);
                }
            }
        }
    }

    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        wrapper = new ExpandableWrapperAdapter(this, (AbstractExpandableAdapter) adapter);
        return wrapper;
    }

    /** Starts watching taps on group rows of the list showing the wrapped adapter. */
    public void attachRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        final GestureDetector detector = new GestureDetector(rv.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        onTap(e);
                        return false;
                    }
                });
        touchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        };
        rv.addOnItemTouchListener(touchListener);
    }

    public Parcelable getSavedState() {
        Bundle state = new Bundle();
        long[] ids = new long[collapsedGroupIds.size()];
        int i = 0;
        for (Long id : collapsedGroupIds) {
            ids[i++] = id;
        }
        state.putLongArray(KEY_COLLAPSED, ids);
        return state;
    }

    /** Releases the list and the wrapped adapter. */
    public void release() {
        if (recyclerView != null && touchListener != null) {
            recyclerView.removeOnItemTouchListener(touchListener);
        }
        recyclerView = null;
        touchListener = null;
        wrapper = null;
    }

    public void notifyGroupItemInserted(int groupPosition) {
        refresh();
    }

    public void notifyGroupItemRemoved(int groupPosition) {
        refresh();
    }

    /** expanded == false inserts the groups collapsed. */
    public void notifyGroupItemRangeInserted(int groupPositionStart, int itemCount, boolean expanded) {
        if (wrapper != null) {
            for (int g = groupPositionStart; g < groupPositionStart + itemCount; g++) {
                long id = wrapper.adapter.getGroupId(g);
                if (expanded) {
                    collapsedGroupIds.remove(id);
                } else {
                    collapsedGroupIds.add(id);
                }
            }
        }
        refresh();
    }

    public void notifyGroupItemRangeRemoved(int groupPositionStart, int itemCount) {
        refresh();
    }

    public void notifyChildItemInserted(int groupPosition, int childPosition) {
        refresh();
    }

    public void notifyChildItemRemoved(int groupPosition, int childPosition) {
        refresh();
    }

    public void notifyChildItemRangeInserted(int groupPosition, int childPositionStart, int itemCount) {
        refresh();
    }

    /**
     * Every notify method in this stub ignores its positions and ends up here, so the whole list
     * is rebound with notifyDataSetChanged and no insert or remove animations run. The library's
     * manager instead reports just the changed flat rows to the list.
     */
    private void refresh() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    private void onTap(MotionEvent e) {
        if (recyclerView == null || wrapper == null) {
            return;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        Integer flat = wrapper.boundPositions.get(holder);
        if (flat == null || flat >= wrapper.getItemCount()) {
            return;
        }
        long packed = wrapper.locate(flat);
        if (ExpandableWrapperAdapter.childOf(packed) != ExpandableWrapperAdapter.NO_CHILD) {
            return;
        }
        int group = ExpandableWrapperAdapter.groupOf(packed);
        long id = wrapper.adapter.getGroupId(group);
        boolean expand = collapsedGroupIds.contains(id);
        int x = (int) (e.getX() - child.getLeft());
        int y = (int) (e.getY() - child.getTop());
        if (wrapper.adapter.onCheckCanExpandOrCollapseGroup(holder, group, x, y, expand)) {
            if (expand) {
                collapsedGroupIds.remove(id);
            } else {
                collapsedGroupIds.add(id);
            }
            refresh();
        }
    }
}
