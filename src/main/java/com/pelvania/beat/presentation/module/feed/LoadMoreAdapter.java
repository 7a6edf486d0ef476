/*
 * Base RecyclerView adapter that adds one footer row after the subclass's data and asks for more
 * data when scrolling stops with that footer fully visible. The caller must add the listener from
 * getScrollListener to the RecyclerView. When that listener fires, it sets a loading flag, tells
 * the footer to show itself and calls the LoadMoreCallback. The flag blocks further requests until
 * onLoadComplete clears it and passes whether more data remains, which is forwarded to the footer.
 */
package com.pelvania.beat.presentation.module.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean loadMoreEnabled = true;
    private boolean autoLoadEnabled = true;
    private boolean loading;
    private RecyclerView.LayoutManager layoutManager;
    private LoadMoreScrollListener scrollListener;
    LoadMoreListener loadMoreListener;
    private LoadMoreCallback callback;
    LoadMoreAdapter(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        scrollListener = new LoadMoreScrollListener();
    }

    private void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        if (loadMoreListener != null) {
            loadMoreListener.onFooterStateChanged(loadMoreEnabled);
        }
    }

    private boolean isAutoLoadEnabled() {
        return autoLoadEnabled;
    }

    private boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    protected abstract LoadMoreListener createFooterView(ViewGroup parent);

    void setCallback(LoadMoreCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called when each request ends. Otherwise the loading flag stays true and no further
     * request is made.
     */
    void onLoadComplete(boolean loadMoreEnabled) {
        loading = false;
        setLoadMoreEnabled(loadMoreEnabled);
    }

    protected abstract int getDataCount();

    LoadMoreScrollListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public final int getItemCount() {
        // The extra slot is the footer. With zero data items the count is 1, and position 0 is the
        // footer.
        return getDataCount() + 1;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    interface LoadMoreListener {
        void onShowFooter();

        void onFooterStateChanged(boolean loadMoreEnabled);
    }

    interface LoadMoreCallback {
        void onLoadMore();
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (isAutoLoadEnabled() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (callback != null && isLoadMoreEnabled() && !loading) {
                    boolean atBottom = false;
                    if (layoutManager instanceof LinearLayoutManager) {
                        // The footer counts as reached only if the view at the last completely
                        // visible position is a LoadMoreListener. Any other layout manager leaves
                        // atBottom false, so no load is requested.
                        View lastItem = layoutManager.findViewByPosition(((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition());
                        atBottom = lastItem instanceof LoadMoreListener;
                    }
                    if (atBottom) {
                        // The flag is set before the callback, so a scroll stop during the request
                        // does not start a second one.
                        loading = true;
                        if (loadMoreListener != null) {
                            loadMoreListener.onShowFooter();
                        }
                        callback.onLoadMore();
                    }
                }
            }
        }
    }
}
