/*
 * Draws the dots from the page count that the attached pager's adapter reports. setViewPager
 * stores the pager, copies its current item and listens for page selection; each selection updates
 * the shared selected index and redraws. Measuring and drawing both read the count, so with no
 * pager or adapter the view takes only its padding and draws nothing.
 */
package com.pelvania.beat.presentation.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the attached ViewPager, centred in the view. The dot of the
 * selected page is opaque, the others translucent.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4dp radius; spacing is 12dp from one dot's centre to the next.
     */
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    /**
     * Index of the opaque dot, from the pager's current item and later selections.
     */
    private int selected;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 12 * density;
    }

    /**
     * The pager needs its adapter set first: the dot count is read from it.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        selected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        // The measured width depends on the dot count, so layout runs again.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // 0 when no pager or no adapter is set.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Diameters plus gaps of spacing minus a diameter; e.g. 3 dots at density 1: 3*8 + 2*4 =
        // 32, plus padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * (spacing - 2 * radius))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most parent size override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Distance from the first to the last centre; e.g. width 100, 3 dots at density 1:
        // rowWidth 24, startX 38, centres at 38, 50 and 62.
        float rowWidth = (count - 1) * spacing;
        float startX = (getWidth() - rowWidth) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Alpha 0x66 makes the other dots about 40% opaque white.
            paint.setColor(i == selected ? Color.WHITE : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            canvas.drawCircle(startX + i * spacing, cy, radius, paint);
        }
    }
}
