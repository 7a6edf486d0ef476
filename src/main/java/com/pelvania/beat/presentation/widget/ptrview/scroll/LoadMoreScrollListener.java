/*
 * Watches a RecyclerView and starts a load-more when the user scrolls down to the last item and
 * the list comes to rest. onScrolled records the scroll direction and the last visible position,
 * and onScrollStateChanged checks them whenever the list goes idle. In BOTH mode with a listener
 * set, it adds a loading footer through the HeaderFooterAdapter and calls onLoadMore through
 * delayRunner. The loading flag blocks new triggers until the caller calls removeLoadingFooter,
 * and footerShown holds back one more trigger right after that.
 */
package com.pelvania.beat.presentation.widget.ptrview.scroll;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.pelvania.beat.presentation.widget.ptrview.adapter.HeaderFooterAdapter;
import com.pelvania.beat.presentation.widget.ptrview.footer.LoadMoreFooterView;
import com.pelvania.beat.presentation.widget.ptrview.manager.RecyclerMode;
import com.pelvania.toolkit.util.DelayRunner;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    //the adapter
    private HeaderFooterAdapter adapter;

    //record last visiable position
    private int lastVisiblePosition;

    //record the stagger grid last visiable positions
    private int[] spanPositions;

    //record the recycler view footer position
    private int footerPosition;

    //record recycler view state
    private int scrollState;

    private Context context;

    private RecyclerMode mode;

    //load more listener
    private PullListener loadMoreListener;

    //if loading more
    private boolean loading = false;

    //the loading footer view
    private LoadMoreFooterView footerView;

    //if is scrolling down default value is true
    public boolean scrollingDown = true;

    //if the loading footer was just removed
    private boolean footerShown = false;

    //use to run entering load more work
    private DelayRunner delayRunner;



    public LoadMoreScrollListener(Context context,RecyclerMode mode){
        this.context=context;
        this.mode=mode;
        delayRunner=new DelayRunner();
    }

    //find max number in such a array
    private int findMax(int[] array){
        // Expects a non-empty array: for span positions [3, 7, 5] the result is 7.
        int max=array[0];
        for(int n:array){
            max=n>max?n:max;
        }
        return max;
    }

    //show loading footer
    private void showLoadingFooter(RecyclerView recyclerView){
        // loading is set first so that later idle events skip the trigger until
        // removeLoadingFooter clears it. The footer view is created once and reused, and addFooter
        // puts it last, so itemCount-1 is its position.
        loading=true;
        if(footerView==null)
            footerView=new LoadMoreFooterView(context,RecyclerMode.BOTTOM);
        adapter.addFooter(footerView);
        footerPosition =adapter.getItemCount();
        recyclerView.smoothScrollToPosition(footerPosition -1);
        footerView.show();
        footerView.setVisibility(View.VISIBLE);
    }
    /**
     * call this function to remove loading footer when loading is finished
     */
    public void removeLoadingFooter(){
        // Does nothing until onScrollStateChanged has picked up the adapter, or when the last
        // footer is not a loading footer. Setting footerShown makes the next matching idle event
        // only clear the flag instead of loading again.
        if(adapter!=null&&adapter.getFooterCount()>0&&adapter.getLastFooter() instanceof LoadMoreFooterView) {
            loading=false;
            footerShown=true;
            adapter.removeFooter(footerView);
        }
    }

    //set load more listener
    public void setLoadMoreListener(PullListener loadMoreListener){
        this.loadMoreListener=loadMoreListener;
    }
    public void setMode(RecyclerMode mode){
        this.mode=mode;
    }

    //on scroll State changed
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (RecyclerMode.BOTH==mode||RecyclerMode.BOTTOM==mode) {
            // The RecyclerView's adapter must be a HeaderFooterAdapter, or this cast throws
            // ClassCastException. It is fetched on each state change, and removeLoadingFooter
            // relies on it.
            adapter = (HeaderFooterAdapter) recyclerView.getAdapter();
            this.scrollState = newState;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            //judge when to show the footer
            if (visibleItemCount > 0&&
                    scrollState == RecyclerView.SCROLL_STATE_IDLE&&
                    lastVisiblePosition >= (totalItemCount - 1)&&
                    this.scrollingDown&&
                    !loading) {
                // Reached only when the list is idle, rows are laid out, the last visible position
                // is the final item (with 20 items, position 19), the last scroll moved down and
                // no load is running. In BOTTOM mode this branch only clears footerShown, because
                // showing the footer and loading need BOTH mode and a listener.
                if(footerShown)
                    footerShown=!footerShown;
                else if (RecyclerMode.BOTH==mode&&loadMoreListener != null) {
                    showLoadingFooter(recyclerView);
                    //start to load more
                    delayRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs through delayRunner with a 500 delay argument, after the footer
                            // has been added and the scroll toward it has started.
                            loadMoreListener.onLoadMore();
                        }
                    }, 500);
                }
            }
        }
    }

    //onScrolled
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Any scroll movement cancels the one-time hold set by removeLoadingFooter.
        footerShown=false;

        // A zero or negative dy marks the scroll as not downward, which blocks the load-more
        // trigger.
        this.scrollingDown=(dy>0);
        //get the last visible position in the recyclerView
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager!=null){
            if (layoutManager instanceof LinearLayoutManager)
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            else if (layoutManager instanceof GridLayoutManager)
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The array is sized to the span count once and reused. The last call fills it
                // with each span's last visible position, and the largest one is used.
                if (spanPositions == null)
                    spanPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                spanPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(spanPositions);
                spanPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(spanPositions);
                lastVisiblePosition = findMax(spanPositions);
            }
            else throw new IllegalArgumentException("The layoutManager must be one of LinearLayoutManager, GridLayoutManager or StaggeredGridLayoutManager");
        }
    }

}
