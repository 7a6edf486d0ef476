/*
 * Frame layout that sizes itself to the ratio of videoWidth to videoHeight. After a first measure
 * pass it fills in a missing side or grows one side, then measures again with exact specs so its
 * children get that box. With no children, the first pass's size stands.
 */
package com.pelvania.beat.presentation.module.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class FixedVideoLayout extends FrameLayout {

    /**
     * Both values are 480, so each computed side equals the other side and the result is square.
     */
    private final int videoWidth = 480;
    private final int videoHeight = 480;

    public FixedVideoLayout(Context context) {
        this(context, null);
    }

    public FixedVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedVideoLayout(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        if (getChildCount() == 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width == 0) {
            //no width measured: derive it from the height
            width = height * videoWidth / videoHeight;
        } else if (height == 0) {
            //no height measured: derive it from the width
            height = width * videoWidth / videoHeight;
        } else {
            //both measured: grow one side to keep the video aspect ratio
            if (height * videoWidth > width * videoHeight) {
                // For example, a measured 720 by 600 gives 600*480 > 720*480 as false, so height
                // becomes 720*480/480 = 720, a 720 by 720 box.
                width = height * videoWidth / videoHeight;
            } else {
                height = width * videoWidth / videoHeight;
            }
        }
        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

}
