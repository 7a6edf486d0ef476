/*
 * Grid cell that shows one Picture and toggles its selection in a shared SelectionManager.
 * bindViews must run first to hand over the child views and the manager. setItem then binds a
 * picture, redraws the checkbox and gray tint from the manager's state, and asks the manager's
 * engine for the thumbnail. A tap opens the camera, confirms a single-choice pick at once, or
 * toggles the picture in or out of the selection.
 */
package com.pelvania.beat.presentation.module.func.picker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.func.picker.ImageSelectActivity;
import com.pelvania.beat.presentation.module.func.picker.selection.SelectionManager;
import com.pelvania.beat.presentation.module.func.picker.model.Picture;

public class GridViewItemRelativeLayout extends RelativeLayout {

    private ImageView thumbView;
    private ImageView checkView;
    private Picture picture;
    private SelectionManager selection;

    public GridViewItemRelativeLayout(Context context) {
        this(context, null);
    }

    public GridViewItemRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewItemRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadThumbnail() {
        if (picture.isInvalid()) {
            // Invalid pictures are the camera slot, so they get the engine's default image instead
            // of a Uri load.
            selection.getEngine().loadDefaultImage(thumbView);
        } else {
            selection.getEngine().loadImage(picture.toUri().toString(), thumbView);
        }
    }

    public void bindViews(final ImageView thumb, final ImageView check, final SelectionManager manager) {
        thumbView = thumb;
        thumbView.setMinimumWidth(getWidth());
        thumbView.setMinimumHeight(getHeight());
        checkView = check;
        this.selection = manager;
        thumbView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks new picks once the limit is reached, but an already selected picture can
                // still be tapped so it can be removed.
                if (!selection.isMaxSelectionReached() || selection.isSelected(picture.toUri())) {
                    // Both the camera call and the confirm call cast the context, so this view
                    // must sit inside an ImageSelectActivity.
                    if (picture.isInvalid()) {
                        ((ImageSelectActivity) getContext()).openCamera();
                    } else {
                        // In single-choice mode one tap adds the picture and confirms the
                        // selection, with no checkbox involved.
                        if (selection.isSingleChoice()) {
                            selection.add(GridViewItemRelativeLayout.this.picture.toUri());
                            ((ImageSelectActivity) getContext()).confirmSelection();
                        }else {
                            // The multi-choice toggle keeps manager state, checkbox drawable and
                            // gray tint in step; setItem redraws the same three from the manager.
                            if (selection.isSelected(picture.toUri())) {
                                selection.remove(picture.toUri());
                                checkView.setImageResource(R.drawable.pick_photo_checkbox_normal);
                                thumbView.clearColorFilter();
                            } else {
                                selection.add(picture.toUri());
                                checkView.setImageResource(R.drawable.pick_photo_checkbox_check);
                                thumbView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes each cell as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setItem(Picture item) {
        picture = item;
        // Resets tint and checkbox first, so a view rebound from another picture does not keep
        // that picture's mark.
        thumbView.clearColorFilter();
        checkView.setImageResource(R.drawable.pick_photo_checkbox_normal);
        if (selection.isSelected(item.toUri())) {
            thumbView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            checkView.setImageResource(R.drawable.pick_photo_checkbox_check);
        }
        // The checkbox is hidden in single-choice mode and on the camera slot.
        checkView.setVisibility(selection.isSingleChoice() || item.isInvalid() ? GONE : VISIBLE);
        loadThumbnail();
    }
}
