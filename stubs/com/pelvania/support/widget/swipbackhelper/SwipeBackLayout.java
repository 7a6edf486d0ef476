// Small replacement of the support library's swipe-back layer: follows a horizontal drag from the left edge and closes the page past a third of the width.
package com.pelvania.support.widget.swipbackhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

final class SwipeBackLayout extends FrameLayout {

    private final SwipeBackPage page;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;

    SwipeBackLayout(Context context, SwipeBackPage page) {
        super(context);
        this.page = page;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!page.swipeBackEnable || getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= getWidth() * page.swipeEdgePercent;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (tracking && dx > touchSlop && dx > Math.abs(dy)) {
                    dragging = true;
                }
                break;
            default:
                tracking = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!page.swipeBackEnable || getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= getWidth() * page.swipeEdgePercent;
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && tracking && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float offset = Math.max(0, ev.getX() - downX);
                    content.setTranslationX(offset);
                    page.onSlide(offset / getWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    boolean away = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (content.getTranslationX() > getWidth() / 3f
                            || velocityTracker.getXVelocity() > minFlingVelocity);
                    settle(content, away);
                }
                dragging = false;
                tracking = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    /** Slides the content out (then closes the page) or back to its place. */
    private void settle(final View content, final boolean away) {
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), away ? getWidth() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                content.setTranslationX(value);
                page.onSlide(value / getWidth());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (away) {
                    page.onSwipedAway();
                } else {
                    page.onSlide(0f);
                }
            }
        });
        animator.start();
    }
}
