/*
 * A full-width row, centred and padded 12 dp above and below, that holds a small indeterminate
 * ProgressBar which starts out GONE. show() makes the spinner visible, and nothing in this class
 * hides it again.
 */
package com.pelvania.beat.presentation.widget.ptrview.footer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelvania.beat.presentation.widget.ptrview.manager.RecyclerMode;

/**
 * The row with a spinner shown under a list while its next page loads. It looks the same in
 * every mode.
 */
public class LoadMoreFooterView extends LinearLayout {

    private final ProgressBar progressBar;

    public LoadMoreFooterView(Context context, RecyclerMode mode) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // RecyclerView.LayoutParams let the row be added as an item view of a list; the
        // WRAP_CONTENT height is the spinner plus padding.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        // GONE takes no space, so until show() the row is only its padding.
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
    }

    public void show() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
