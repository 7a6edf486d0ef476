package com.pelvania.beat.presentation.widget.ptrview.manager;

import android.support.v7.widget.RecyclerView;

/**
 * Starts a RecyclerManager for one adapter and layout manager.
 */
public class RecyclerManagerBuilder {

    public RecyclerManager build(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerManager(adapter, layoutManager);
    }
}
