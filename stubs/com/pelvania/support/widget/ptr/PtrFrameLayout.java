// Small replacement of the support library's pull-to-refresh frame: a FrameLayout whose content can be pulled down to reveal a header and start a refresh.
package com.pelvania.support.widget.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * With two children the first is the header and the second the content; with one child it is the
 * content. The header sits just above the top edge and moves down with the content.
 */
public class PtrFrameLayout extends FrameLayout {

    /** Pull distance that starts a refresh when there is no header. */
    private static final int DEFAULT_REFRESH_DP = 64;
    /** The content follows the finger at this share of the drag. */
    private static final float RESISTANCE = 0.5f;

    private PtrHandler handler;
    private boolean refreshing;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean pulling;
    private float offset;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public View getHeaderView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    public View getContentView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /** Starts a refresh without a pull: the header is shown and the handler is told. */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        animateOffsetTo(refreshHeight());
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    /** Ends the refresh and moves the content back to the top. */
    public void refreshComplete() {
        refreshing = false;
        animateOffsetTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View headerView = getHeaderView();
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(headerView.getLeft(), -h, headerView.getRight(), 0);
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            track(ev);
            return getContentView() != null && !refreshing;
        }
        if (!pulling) {
            return track(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, (ev.getY() - downY) * RESISTANCE);
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= refreshHeight()) {
                    autoRefresh();
                } else {
                    animateOffsetTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** Follows a gesture until it turns into a downward pull the handler allows; returns whether it did. */
    private boolean track(MotionEvent ev) {
        View content = getContentView();
        if (content == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && dy > touchSlop && dy > Math.abs(ev.getX() - downX)
                        && handler != null && handler.checkCanRefresh(this, content, getHeaderView())) {
                    pulling = true;
                }
                break;
            default:
                pulling = false;
                break;
        }
        return pulling;
    }

    private int refreshHeight() {
        View headerView = getHeaderView();
        if (headerView != null && headerView.getHeight() > 0) {
            return headerView.getHeight();
        }
        return (int) (DEFAULT_REFRESH_DP * getResources().getDisplayMetrics().density);
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void applyOffset() {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        View headerView = getHeaderView();
        if (headerView != null) {
            headerView.setTranslationY(offset);
        }
    }
}
