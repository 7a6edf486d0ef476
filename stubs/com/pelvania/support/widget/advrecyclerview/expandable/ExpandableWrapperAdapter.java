// Small replacement of the support library's expandable wrapper: shows an AbstractExpandableAdapter's groups, each followed by its children unless collapsed, as one flat list.
package com.pelvania.support.widget.advrecyclerview.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelvania.support.widget.advrecyclerview.adapter.AbstractExpandableAdapter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Flattens the groups into rows: each group row is followed by that group's children unless the
 * manager's collapsedGroupIds holds the group's id. For example, with groups of 2 and 1 children
 * and group 0 collapsed, row 0 is group 0, row 1 is group 1 and row 2 is child 0 of group 1.
 * locate walks the groups on every lookup, and any change in the wrapped adapter is passed on as a
 * full notifyDataSetChanged.
 */
public class ExpandableWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Set on group view types so group and child rows never share a view type. */
    private static final int GROUP_TYPE_FLAG = 1 << 30;
    static final int NO_CHILD = -1;

    private final RecyclerViewExpandableItemManager manager;
    final AbstractExpandableAdapter adapter;
    /** Row each holder was last bound to. */
    final Map<RecyclerView.ViewHolder, Integer> boundPositions = new WeakHashMap<>();
    private RecyclerView.AdapterDataObserver observer;

    ExpandableWrapperAdapter(RecyclerViewExpandableItemManager manager, AbstractExpandableAdapter adapter) {
        this.manager = manager;
        this.adapter = adapter;
        setHasStableIds(adapter.hasStableIds());
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
    }

    /** Stops following the wrapped adapter's changes. */
    public void release() {
        if (observer != null) {
            adapter.unregisterAdapterDataObserver(observer);
            observer = null;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            count += 1 + shownChildren(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return childOf(locate(position)) == NO_CHILD ? GROUP_TYPE_FLAG : 0;
    }

    /** Group rows: the group id in the high half and all ones below; child rows: group id high, child id low. */
    @Override
    public long getItemId(int position) {
        long packed = locate(position);
        int group = groupOf(packed);
        int child = childOf(packed);
        long groupPart = adapter.getGroupId(group) << 32;
        return child == NO_CHILD ? groupPart | 0xFFFFFFFFL
                : groupPart | (adapter.getChildId(group, child) & 0x7FFFFFFFL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ((viewType & GROUP_TYPE_FLAG) != 0) {
            return adapter.onCreateGroupViewHolder(parent, viewType & ~GROUP_TYPE_FLAG);
        }
        return adapter.onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boundPositions.put(holder, position);
        long packed = locate(position);
        int group = groupOf(packed);
        int child = childOf(packed);
        if (child == NO_CHILD) {
            adapter.onBindGroupViewHolder(holder, group, 0);
        } else {
            adapter.onBindChildViewHolder(holder, group, child, 0);
        }
    }

    /** The group and child (NO_CHILD for the group row) at a flat row, packed as group << 32 | child. */
    long locate(int position) {
        int remaining = position;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (remaining == 0) {
                return pack(g, NO_CHILD);
            }
            remaining--;
            int children = shownChildren(g);
            if (remaining < children) {
                return pack(g, remaining);
            }
            remaining -= children;
        }
        throw new IndexOutOfBoundsException("row " + position + " of " + getItemCount());
    }

    static int groupOf(long packed) {
        return (int) (packed >> 32);
    }

    static int childOf(long packed) {
        return (int) packed;
    }

    private static long pack(int group, int child) {
        return ((long) group << 32) | (child & 0xFFFFFFFFL);
    }

    private int shownChildren(int group) {
        return manager.collapsedGroupIds.contains(adapter.getGroupId(group)) ? 0 : adapter.getChildCount(group);
    }
}
