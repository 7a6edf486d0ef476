/*
 * Each play() call adds a new HeartView, 32 dp square and coloured from a fixed palette, at the
 * bottom centre of this FrameLayout. It then runs one AnimatorSet on that heart for 1.5 s. The set
 * lifts the heart, drifts it sideways, grows it from 40% to full size and fades it out. When the
 * set ends, its listener removes that same heart, so hearts from quick repeated calls overlap and
 * each one clears itself. HeartView does no animating of its own; it rebuilds its outline from its
 * current width and height on every draw, so the scale animation only changes how the view is
 * drawn.
 */
package com.pelvania.beat.presentation.widget.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Overlay that lets a heart float up from the bottom centre and fade out each time play() is
 * called, as feedback for a like.
 */
public class PeriscopeView extends FrameLayout {

    /**
     * The index into this array is drawn with nextInt(COLORS.length), so entries can be added or
     * removed without touching play().
     */
    private static final int[] COLORS = {0xFFFF4081, 0xFFFF5252, 0xFFFFAB40, 0xFFE040FB};
    /**
     * One generator serves each random choice in play(): the colour, the rise factor and the
     * sideways drift.
     */
    private final Random random = new Random();

    public PeriscopeView(Context context) {
        this(context, null);
    }

    public PeriscopeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriscopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void play() {
        // Converts 32 dp to pixels, with the int cast truncating; for example, density 2.75 gives
        // 88 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // The value is negative because an upward translationY is negative. It is 60% to 100% of
        // the larger of (height minus heart size) and one heart size, so even a view shorter than
        // two hearts lifts by at least 0.6 of a heart. For example, height 1000, size 96 and
        // nextFloat 0.5 give -(904 * 0.8) = -723.2 px.
        float rise = -Math.max(getHeight() - size, size) * (0.6f + 0.4f * random.nextFloat());
        AnimatorSet set = new AnimatorSet();
        // All five animators share the set's duration and start together; the sideways end point
        // lies between -size and +size.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0f, (random.nextFloat() - 0.5f) * size * 2),
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        set.setDuration(1500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the child on end keeps the child count from growing with every play().
                removeView(heart);
            }
        });
        set.start();
    }

    /**
     * A heart drawn from two arcs and a point, filling the view.
     */
    private static final class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            path.moveTo(w / 2f, h * 0.3f);
            path.cubicTo(w * 0.15f, -h * 0.05f, -w * 0.25f, h * 0.45f, w / 2f, h * 0.95f);
            path.moveTo(w / 2f, h * 0.3f);
            path.cubicTo(w * 0.85f, -h * 0.05f, w * 1.25f, h * 0.45f, w / 2f, h * 0.95f);
            canvas.drawPath(path, paint);
        }
    }
}
