/*
 * Popup window that draws an arrow image above its content and points it at the anchor's
 * horizontal centre. setContentView wraps the caller's view in a vertical layout: arrow first,
 * then a frame holding the content. showAligned centres the window under the anchor, shifts it to
 * stay within the visible frame's margins, and shifts the arrow's left padding by the same amount.
 * setArrowResource must be called before showing, because positionArrow reads the arrow drawable's
 * intrinsic width.
 */
package com.pelvania.beat.presentation.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A popup window with an arrow indicating the position of the anchor view.
 */
public class ArrowPopupWindow extends PopupWindow {

    /**
     * The arrow's horizontal position comes from its left padding, not from its layout position.
     */
    private ImageView arrow;

    private FrameLayout contentFrame;

    /**
     * Inset in pixels kept clear at both screen edges when clamping the window position.
     */
    private int screenMargin;

    private LinearLayout container;

    public ArrowPopupWindow(Context context, int width) {
        this(context, width, LayoutParams.WRAP_CONTENT);
    }

    public ArrowPopupWindow(Context context, int width, int height) {
        super(width, height);

        // WRAP_CONTENT and MATCH_PARENT are negative constants. The centring math in showAligned
        // needs getWidth to be a real pixel size.
        if (width < 0) {
            throw new RuntimeException("You must specify the window width explicitly(do not use WRAP_CONTENT or MATCH_PARENT)!!!");
        }

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        arrow = new ImageView(context);

        contentFrame = new FrameLayout(context);

        // Must follow creating contentFrame, because the overridden setBackgroundDrawable writes
        // to it.
        setBackgroundDrawable(new ColorDrawable());
        // With a non-null background, outside-touchable and focusable let a tap outside the window
        // dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * The arrow sits at the window's left edge, so the window's x offset is subtracted to keep it
     * at the anchor's centre. Example: anchor width 100, arrow width 20 and offset -20 give a left
     * padding of 40 minus -20, which is 60.
     */
    private void positionArrow(View anchor, int offset) {
        int arrowWidth = arrow.getDrawable().getIntrinsicWidth();
        int anchorMiddle = (anchor.getWidth() - arrowWidth) / 2;
        arrow.setPadding(anchorMiddle - offset, 0, 0, 0);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void showBelow(View anchor) {
        // Places the window 10 pixels below the anchor with the default horizontal alignment.
        showAligned(anchor, 0, 10);
    }

    /**
     * Example: anchor at x 20 with width 100, window width 300, frame 0 to 1080 and margin 0. The
     * centred offset is -100, so the window would start at -80. That is left of 0, so the offset
     * becomes 0 minus 20, which is -20, and the window starts at x 0.
     */
    public void showAligned(View anchor, int arrowOffset, int windowOffset) {
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        // Width of the visible display frame, which excludes areas such as the status and
        // navigation bars.
        int screenWidth = frame.right - frame.left;

        int anchorInWindow[] = new int[2];
        // Location in the window is used as the screen x coordinate for the clamping checks.
        anchor.getLocationInWindow(anchorInWindow);

        // Horizontal offset of the window relative to the anchor, centered by default
        int anchorCenter = (anchor.getWidth() - getWidth()) / 2;
        int windowOffsetFinal = anchorInWindow[0] + anchorCenter;

        // The right-edge clamp moves the window so its right side ends at the margin. The left
        // check below runs afterwards and wins when the window is wider than the space.
        if (windowOffsetFinal + getWidth() > screenWidth - screenMargin) {
            anchorCenter = screenWidth - screenMargin - getWidth() - anchorInWindow[0];
        }
        if (windowOffsetFinal < frame.left + screenMargin) {
            anchorCenter = frame.left + screenMargin - anchorInWindow[0];
        }
        // The arrow is positioned from the final offset, so it still points at the anchor after
        // clamping.
        positionArrow(anchor, anchorCenter);
        super.showAsDropDown(anchor, anchorCenter, windowOffset);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The background goes onto the content frame only, so it does not paint behind the arrow.
        // The window itself gets a blank ColorDrawable, which keeps the popup dismissable.
        contentFrame.setBackgroundDrawable(background);
        super.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void setContentView(View contentView) {
        // A null view is ignored, and any previously set content stays.
        if (contentView != null) {
            // Both containers are emptied before re-adding. addView throws if a child already has
            // a parent, so repeated calls would otherwise fail.
            container.removeAllViews();
            container.addView(arrow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            container.addView(contentFrame, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            contentFrame.removeAllViews();
            contentFrame.addView(contentView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            super.setContentView(container);
        }
    }
}
