// Small replacement of the support library's swipe-back page: the swipe settings of one activity and its drag layer.
package com.pelvania.support.widget.swipbackhelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class SwipeBackPage {

    final Activity activity;
    boolean swipeBackEnable = true;
    float swipeEdgePercent = 0.1f;
    boolean swipeRelateEnable;
    int swipeRelateOffset;
    private SwipeBackLayout layout;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
        return this;
    }

    /** Share of the width, from the left edge, in which a drag may begin. */
    public SwipeBackPage setSwipeEdgePercent(float percent) {
        this.swipeEdgePercent = percent;
        return this;
    }

    /** Whether the page below moves along with the drag. */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.swipeRelateEnable = enable;
        return this;
    }

    /** How far left (px) the page below starts when it moves along. */
    public SwipeBackPage setSwipeRelateOffset(int offset) {
        this.swipeRelateOffset = offset;
        return this;
    }

    /** Moves the decor's content into a drag layer; done once. */
    void attachToWindow() {
        if (layout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout = new SwipeBackLayout(activity, this);
        layout.addView(content);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Called while dragging with the share of the width dragged so far (0..1). */
    void onSlide(float fraction) {
        SwipeBackPage below = SwipeBackHelper.getPageBelow(this);
        if (swipeRelateEnable && below != null && below.layout != null) {
            below.layout.setTranslationX(fraction >= 1f || fraction <= 0f ? 0 : -swipeRelateOffset * (1 - fraction));
        }
    }

    /** The drag went far enough: the activity closes without its own window animation. */
    void onSwipedAway() {
        onSlide(1f);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
