/*
 * Dialog pinned to the bottom of the window at full width that shows adapter items in a grid. It
 * also has a header title and a footer action view. The constructor calls initViews, which
 * inflates getLayoutResId and wires clicks on both the grid and the footer. The two listener
 * interfaces use opposite return conventions to decide whether the dialog dismisses.
 */
package com.pelvania.beat.presentation.widget.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pelvania.beat.R;

/**
 * Bottom sheet dialog that shows its items in a grid.
 */

public class GridBottomSheetDialog extends Dialog {

    protected GridView gridView;
    protected TextView titleView;
    protected TextView actionView;

    private ItemSelectListener itemListener;
    private FooterActionListener footerListener;

    public GridBottomSheetDialog(Context context) {
        // Calls initViews during construction, so a subclass's getLayoutResId override runs before
        // the subclass's own fields are initialised.
        super(context, R.style.BottomSheet);
        initViews();
    }

    private void initViews() {
        setCancelable(true);

        // Any layout returned by getLayoutResId must contain the grid, header title and footer
        // action ids. Otherwise findViewById returns null, and the listener setup below throws.
        setContentView(getLayoutResId());

        // Set after setContentView so the window spans the screen width, wraps its height and sits
        // at the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        gridView = (GridView) findViewById(R.id.bottom_sheet_body_gv);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemListener != null) {
                    // Returning true from onItemSelected dismisses the dialog, while false keeps
                    // it open. Without a listener, any tap dismisses. The long row id is narrowed
                    // to int.
                    if (itemListener.onItemSelected(position, (int) id)) {
                        GridBottomSheetDialog.this.dismiss();
                    }
                } else {
                    GridBottomSheetDialog.this.dismiss();
                }
            }
        });


        titleView = (TextView) findViewById(R.id.bottom_sheet_header_title);

        actionView = (TextView) findViewById(R.id.bottom_sheet_footer_action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (footerListener != null) {
                    // The opposite of the item rule: returning true keeps the dialog open, and
                    // false dismisses it.
                    if (!footerListener.onFooterClick(view)) {
                        GridBottomSheetDialog.this.dismiss();
                    }
                } else {
                    GridBottomSheetDialog.this.dismiss();
                }
            }
        });
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void setNumColumns(int numColumns) {
        gridView.setNumColumns(numColumns);
    }

    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setItemListener(ItemSelectListener listener) {
        this.itemListener = listener;
    }

    protected int getLayoutResId() {
        return R.layout.bottom_sheet;
    }

    public GridView getGridView() {
        return gridView;
    }

    /**
     * Returns true when the dialog should close after the selection.
     */
    public interface ItemSelectListener {
        boolean onItemSelected(int position, int id);
    }

    /**
     * Returns true when the dialog should stay open after the footer click.
     */
    public interface FooterActionListener {
        boolean onFooterClick(View view);
    }

}
