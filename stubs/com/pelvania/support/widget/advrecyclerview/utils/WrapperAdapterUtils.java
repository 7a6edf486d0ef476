// Small replacement of advrecyclerview's adapter helper: releases an adapter made by the expandable item manager.
package com.pelvania.support.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;

import com.pelvania.support.widget.advrecyclerview.expandable.ExpandableWrapperAdapter;

public final class WrapperAdapterUtils {

    private WrapperAdapterUtils() {
    }

    /** Releases a wrapped adapter so it stops following the adapter inside it. */
    public static void releaseAll(RecyclerView.Adapter adapter) {
        if (adapter instanceof ExpandableWrapperAdapter) {
            ((ExpandableWrapperAdapter) adapter).release();
        }
    }
}
