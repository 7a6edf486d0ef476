/*
 * Callbacks for refreshing, loading more and reporting whether a refresh is running.
 */
package com.pelvania.beat.presentation.widget.ptrview.scroll;

public interface PullListener {
    void onRefresh();
    void onLoadMore();
    boolean isRefreshing();
}
