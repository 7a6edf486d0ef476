package com.pelvania.beat.presentation.widget.ptrview.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.pelvania.beat.presentation.widget.ptrview.RefreshRecyclerView;
import com.pelvania.beat.presentation.widget.ptrview.adapter.HeaderFooterAdapter;
import com.pelvania.beat.presentation.widget.ptrview.scroll.LoadMoreScrollListener;
import com.pelvania.beat.presentation.widget.ptrview.scroll.PullListener;

/**
 * Puts an adapter into a RefreshRecyclerView with pull-to-refresh and load-more. The list gets the
 * adapter wrapped in a HeaderFooterAdapter, which is where the loading footer is added.
 */
public class RecyclerManager {

    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerMode mode = RecyclerMode.BOTH;
    private PullListener pullListener;
    private RefreshRecyclerView refreshView;
    private LoadMoreScrollListener scrollListener;

    RecyclerManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public RecyclerManager setMode(RecyclerMode mode) {
        this.mode = mode;
        return this;
    }

    public RecyclerManager setPullListener(PullListener pullListener) {
        this.pullListener = pullListener;
        return this;
    }

    /**
     * setMode and setPullListener must come first; pulling down is possible only in BOTH mode.
     */
    public void attach(RefreshRecyclerView view, Context context) {
        HeaderFooterAdapter wrapper = new HeaderFooterAdapter(adapter);
        wrapper.setLayoutManager(layoutManager);
        RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapper);
        scrollListener = new LoadMoreScrollListener(context, mode);
        scrollListener.setLoadMoreListener(pullListener);
        recyclerView.addOnScrollListener(scrollListener);
        view.setEnabled(mode == RecyclerMode.BOTH);
        view.setPullListener(pullListener);
        view.setLoadMoreScrollListener(scrollListener);
        refreshView = view;
    }

    /**
     * Unhooks the listeners from the view; the list keeps its adapter.
     */
    public void detach() {
        if (refreshView != null) {
            refreshView.getRecyclerView().removeOnScrollListener(scrollListener);
            refreshView.setPullListener(null);
            refreshView.setLoadMoreScrollListener(null);
            refreshView = null;
        }
    }

    /**
     * Drops the adapter, layout manager and listeners; the manager is unusable afterwards.
     */
    public void release() {
        adapter = null;
        layoutManager = null;
        pullListener = null;
        scrollListener = null;
    }
}
