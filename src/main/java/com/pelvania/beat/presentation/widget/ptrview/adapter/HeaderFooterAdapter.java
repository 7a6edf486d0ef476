/*
 * Wraps another RecyclerView adapter and adds footer views after its items. Positions 0 to n-1
 * belong to the inner adapter, and the positions after them go to the footers in the order they
 * were added. A data observer on the inner adapter repeats its change notifications on the wrapper
 * with the same positions. Footer rows get view types near Integer.MIN_VALUE, which
 * onCreateViewHolder maps back to a footer index and wraps in an ExtraViewHolder.
 */
package com.pelvania.beat.presentation.widget.ptrview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelvania.beat.presentation.widget.ptrview.holder.ExtraViewHolder;

import java.util.ArrayList;

/**
 *
 * add header and footer for RecyclerView.Adapter
 *
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //a ArrayList of headers
    private ArrayList<View> headers = new ArrayList<>();
    //a ArrayList of footers
    private ArrayList<View> footers = new ArrayList<>();
    //a ArrayList of the view type
    private ArrayList<Integer> footerTypes = new ArrayList<>();
    //inner adapter
    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    //LayoutManager
    private RecyclerView.LayoutManager layoutManager;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter){
        setInnerAdapter(adapter);
    }
    /**
     * When the adapter is swapped, the RecyclerView is first told that the old inner items are
     * gone and the observer is detached. The observer is then registered on the new adapter, and
     * its items are announced at position 0. A null argument is ignored and keeps the current
     * adapter.
     */
    private void setInnerAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter){
        if(adapter!=null){
            if (!(adapter instanceof RecyclerView.Adapter))
                throw new RuntimeException("A RecyclerView.Adapter is Need");
            if(innerAdapter!=null){
                notifyItemRangeRemoved(0,innerAdapter.getItemCount());//remove the item views
                innerAdapter.unregisterAdapterDataObserver(dataObserver);//unregister the inner adapter data observer
            }
            this.innerAdapter=adapter;
            this.innerAdapter.registerAdapterDataObserver(dataObserver);//register the inner adapter data observer
            notifyItemRangeInserted(0,innerAdapter.getItemCount());//add the item views
        }
    }
    /**
     * Throws IndexOutOfBoundsException when there are no footers, so removeLoadingFooter checks
     * getFooterCount first.
     */
    public View getLastFooter(){
        return footers.get(footers.size()-1);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        this.layoutManager=layoutManager;
    }

    public boolean isFooterPosition(int position){
        // Footers take the last getFooterCount positions: with 10 inner items and 2 footers the
        // total is 12, this value is 10, and positions 10 and 11 count as footers.
        int lastFooterPosition = getItemCount()-getFooterCount();
        return (getFooterCount()>0)&&(position>=(lastFooterPosition));
    }

    //remove the footer from the footers
    public boolean removeFooter(View view){
        boolean flag=false;
        if(footers.contains(view)){
            flag=true;
            footers.remove(view);
            notifyItemRemoved(getItemCount());
        }
        return flag;
    }

    //return the footers count
    public Integer getFooterCount(){
        return footers!=null?footers.size():0;
    }

    //Add a footer view
    public void addFooter(View view){
        // A null view is ignored, and a view already present is taken out and added again, so it
        // ends up as the last footer.
        if(view!=null) {
            if (footers.contains(view))
                removeFooter(view);
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    @Override
    //Get data and footers count
    public int getItemCount() {
        // Total rows are the inner items followed by every footer, and without an inner adapter
        // only footers are counted.
        return innerAdapter!=null?innerAdapter.getItemCount()+getFooterCount():getFooterCount();
    }

    @Override
    //Get the item id
    public long getItemId(int position) {
        return footers!=null&&position<innerAdapter.getItemCount()?innerAdapter.getItemId(position):-1;
    }



    @Override
    public int getItemViewType(int position) {
        if(innerAdapter!=null){
            int LEADER_HEAD = innerAdapter.getItemCount();
            if(position<LEADER_HEAD){
                return innerAdapter.getItemViewType(position);
            }
            else{
                // Footer types count up from Integer.MIN_VALUE+1 by footer index: with 10 inner
                // items, position 11 is footer index 1 and gets Integer.MIN_VALUE+2. Each type is
                // recorded in footerTypes so that onCreateViewHolder can tell it apart from inner
                // types.
                int viewType=Integer.MIN_VALUE+1+position-LEADER_HEAD;
                footerTypes.add(viewType);
                return viewType;
            }
        }
        else
        return -2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are not bound, so their views are shown as they were added.
        if(innerAdapter!=null&&position<innerAdapter.getItemCount()){
            innerAdapter.onBindViewHolder(holder,position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(innerAdapter!=null){
            // Reverses the type formula: Integer.MIN_VALUE+2 minus (Integer.MIN_VALUE+1) gives
            // footer index 1.
            if(footerTypes.contains(viewType))
                return new ExtraViewHolder(footers.get(viewType-(Integer.MIN_VALUE+1)));
            else return innerAdapter.onCreateViewHolder(parent,viewType);
        }
        else return null;
    }

    /**
     * Inner items keep their positions in the wrapper, so each callback passes its arguments on
     * unchanged. A full change becomes a full refresh of the wrapper, footers included.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart,itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart,itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            notifyItemMoved(fromPosition,toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart,itemCount);
        }
    };
}
