// Small replacement of the support library's expandable view holder: the holder base for group and child rows.
package com.pelvania.support.widget.advrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractExpandableViewHolder extends RecyclerView.ViewHolder {

    public AbstractExpandableViewHolder(View itemView) {
        super(itemView);
    }
}
