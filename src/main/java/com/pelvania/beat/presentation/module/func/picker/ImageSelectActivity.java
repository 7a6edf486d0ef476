/*
 * Shows a single grid whose cursor is a one-row camera cursor merged ahead of a MediaStore image
 * query, with column count taken from the SelectionSpec. A SelectionManager built from the spec
 * and the preselected URIs holds the picks; confirmSelection returns its list and finishes.
 * openCamera inserts an empty MediaStore row and hands it to the camera; onActivityResult either
 * adds that row as a pick and confirms, or deletes it on cancel.
 */
package com.pelvania.beat.presentation.module.func.picker;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvania.beat.presentation.module.base.BaseActivity;
import com.pelvania.beat.presentation.module.func.picker.model.Picture;
import com.pelvania.beat.presentation.module.func.picker.model.SelectionSpec;
import com.pelvania.beat.presentation.module.func.picker.selection.SelectionManager;
import com.pelvania.beat.presentation.module.func.picker.widget.GridViewItemRelativeLayout;

import java.util.List;

/**
 * Grid of the device's images with a camera tile first. The result carries the picked URIs under
 * EXTRA_SELECTED_URIS (see ImagePickerUtils.getPickedUris).
 */
public final class ImageSelectActivity extends BaseActivity {

    /**
     * The spec must be present: initViews dereferences it without a check.
     */
    public static final String EXTRA_SELECTION_SPEC = "extra_selection_spec";
    /**
     * Same key for the preselected URIs coming in and the picked URIs going out.
     */
    public static final String EXTRA_SELECTED_URIS = "extra_selected_uris";

    /**
     * Tells the capture result apart from other results in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1;
    /**
     * The camera row and the image query share these columns, so every row of the merged cursor
     * has the same layout.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME
    };

    private SelectionManager selectionManager;
    /**
     * Non-null only while a capture row exists and has not been confirmed or deleted.
     */
    private Uri captureUri;
    private PictureAdapter adapter;

    @Override
    protected void initViews() {
        SelectionSpec spec = getIntent().getParcelableExtra(EXTRA_SELECTION_SPEC);
        // May be null; SelectionManager then starts empty.
        List<Uri> selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_URIS);
        selectionManager = new SelectionManager(spec, selected);

        GridView grid = new GridView(this);
        // The default layout fits as many columns as the screen holds; otherwise the spec's count.
        if (spec.isDefaultLayout()) {
            // 100dp columns with AUTO_FIT: e.g. 1080px wide at density 3 gives 300px columns, so 3
            // columns.
            grid.setColumnWidth((int) (100 * getResources().getDisplayMetrics().density));
            grid.setNumColumns(GridView.AUTO_FIT);
        } else {
            grid.setNumColumns(spec.getSpanCount());
        }
        // Columns widen to share the leftover width.
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The engine gets the grid before the adapter is attached.
        selectionManager.getEngine().prepareGrid(grid);
        adapter = new PictureAdapter(this, queryPictures(spec));
        grid.setAdapter(adapter);
        setContentView(grid);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // changeCursor closes the old cursor, releasing the merged cursor and its query.
            adapter.changeCursor(null);
        }
        super.onDestroy();
    }

    /**
     * The camera row (id -1) comes first, then the images newest first, at least minSize bytes.
     */
    private Cursor queryPictures(SelectionSpec spec) {
        MatrixCursor camera = new MatrixCursor(PROJECTION);
        // The id -1 marks this row as the camera tile.
        camera.addRow(new Object[]{-1L, "camera"});
        Cursor images = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                MediaStore.Images.ImageColumns.SIZE + " >= ?",
                new String[]{String.valueOf(spec.getMinSize())},
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        // The camera cursor is listed first, so the camera tile is position 0.
        return new MergeCursor(new Cursor[]{camera, images});
    }

    /**
     * Lets the camera write a full-size picture into a new MediaStore row; that row is the pick.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a camera app nothing is inserted, so no empty row is left behind.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        // The row exists before the camera starts, so EXTRA_OUTPUT can point the camera at it.
        captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new ContentValues());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    public void confirmSelection() {
        Intent data = new Intent();
        // Passes the manager's own list as the result.
        data.putParcelableArrayListExtra(EXTRA_SELECTED_URIS, selectionManager.getSelected());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a result with no pending capture row, are ignored.
        if (requestCode != REQUEST_CAPTURE || captureUri == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // A successful capture ends the picker at once, with the new URI added after any
            // earlier picks.
            selectionManager.add(captureUri);
            confirmSelection();
        } else {
            // The camera was cancelled: drop the empty row made for it.
            getContentResolver().delete(captureUri, null, null);
            // Cleared so a later result cannot delete the row again.
            captureUri = null;
        }
    }

    /**
     * newView builds each cell once; bindView only sets its item, so recycled cells keep their
     * views.
     */
    private final class PictureAdapter extends CursorAdapter {

        PictureAdapter(Context context, Cursor cursor) {
            // false: the adapter does not requery on its own.
            super(context, cursor, false);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            GridViewItemRelativeLayout item = new GridViewItemRelativeLayout(context);
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(thumb, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView check = new ImageView(context);
            RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The check icon sits over the thumbnail's top-right corner.
            checkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            item.addView(check, checkParams);
            // The cell gets its thumbnail, check icon and the shared selection manager.
            item.bindViews(thumb, check, selectionManager);
            return item;
        }

        /**
         * Also called for the camera row, so a Picture is built from the -1 row too.
         */
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ((GridViewItemRelativeLayout) view).setItem(Picture.fromCursor(cursor));
        }
    }
}
