/*
 * FrameLayout that measures its height with the same spec as its width. An exact width of 300
 * pixels therefore yields a 300 by 300 square.
 */
package com.pelvania.beat.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height constraint from the parent
        // is not used.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
