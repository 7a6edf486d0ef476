/*
 * Plain view holder around a view that is already built, used for footer rows.
 */
package com.pelvania.beat.presentation.widget.ptrview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ExtraViewHolder extends RecyclerView.ViewHolder {
    public ExtraViewHolder(View itemView) {
        super(itemView);
    }
}
