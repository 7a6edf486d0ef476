/*
 * FrameLayout that forwards every size change to a single optional listener after the normal
 * handling. Only one listener is held: setting a new one replaces the old, and setting null stops
 * callbacks.
 */
package com.pelvania.beat.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可以在尺寸发生变化的时候获取回调的ViewGroup.
 */

public final class SteerableLayout extends FrameLayout{

    private OnSizeChangedListener listener;

    public SteerableLayout(Context context) {
        super(context);
    }

    public SteerableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SteerableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The superclass runs first, so the view's own size bookkeeping is complete before the
        // listener sees the new size.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (listener != null) {
            // On the first layout the old width and height are 0.
            listener.onSizeChanged(width, height, oldWidth, oldHeight);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives new and previous dimensions in pixels, in the same order as View.onSizeChanged.
     */
    public interface OnSizeChangedListener {

        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }
}
