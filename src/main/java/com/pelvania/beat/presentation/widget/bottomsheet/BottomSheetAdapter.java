/*
 * Adapter that shows a list of SheetItems as rows, each with an icon and a title. The
 * caller-supplied list is the data source: getCount and getItemId read it directly. Each item's id
 * becomes the row id that click listeners receive.
 */
package com.pelvania.beat.presentation.widget.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvania.beat.R;

import java.util.List;

public class BottomSheetAdapter extends BaseAdapter {

    private Context context;
    private List<SheetItem> items;

    public BottomSheetAdapter(Context context, List<SheetItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public SheetItem getSheetItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getSheetItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own id, not its position. GridBottomSheetDialog passes it to
        // ItemSelectListener as an int.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for each call, and convertView is not reused.
        View itemRoot = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_item, parent, false);

        ImageView iconView = (ImageView) itemRoot.findViewById(R.id.sheet_item_icon);
        TextView titleView = (TextView) itemRoot.findViewById(R.id.sheet_item_title);

        SheetItem sheetItem = getSheetItem(position);

        iconView.setVisibility(View.VISIBLE);
        // The icon is applied as a background resource. An iconRes of 0, the SheetItem default,
        // leaves no icon shown.
        iconView.setBackgroundResource(sheetItem.getIconRes());

        // A null title shows as empty text.
        titleView.setText(sheetItem.getTitle());

        return itemRoot;
    }

}
