package com.pelvania.beat.presentation.widget.ptrview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.pelvania.beat.presentation.widget.ptrview.scroll.LoadMoreScrollListener;
import com.pelvania.beat.presentation.widget.ptrview.scroll.PullListener;

/**
 * Pull-to-refresh container of one RecyclerView. A pull may start only while the pull listener's
 * isRefreshing() says so; releasing it calls onRefresh(). Listeners come from RecyclerManager.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private PullListener pullListener;
    private LoadMoreScrollListener loadMoreScrollListener;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (pullListener != null) {
                    pullListener.onRefresh();
                }
            }
        });
    }

    /**
     * The list this container pulls; it is added as the child if it has no parent yet.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getParent() == null) {
            addView(recyclerView);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        recyclerView.setItemAnimator(itemAnimator);
    }

    public void setPullListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    public void setLoadMoreScrollListener(LoadMoreScrollListener loadMoreScrollListener) {
        this.loadMoreScrollListener = loadMoreScrollListener;
    }

    /**
     * Ends a refresh and also a load-more: the loading footer goes, so the next load can start.
     */
    public void refreshComplete() {
        setRefreshing(false);
        if (loadMoreScrollListener != null) {
            loadMoreScrollListener.removeLoadingFooter();
        }
    }

    @Override
    public boolean canChildScrollUp() {
        return super.canChildScrollUp() || (pullListener != null && !pullListener.isRefreshing());
    }
}
