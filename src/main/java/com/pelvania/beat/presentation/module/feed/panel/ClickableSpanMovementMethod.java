/*
 * Routes touches on a TextView's spannable text to its ClickableSpan objects. A press selects the
 * span's range so it shows as highlighted, and a release calls that span's onClick. One shared
 * instance is created on first request and reused; it keeps no per-view state.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 文本点击相关的处理器
 */
public final class ClickableSpanMovementMethod extends BaseMovementMethod {

    private static ClickableSpanMovementMethod instance;

    public static ClickableSpanMovementMethod getInstance() {

        if (instance == null) {

            instance = new ClickableSpanMovementMethod();

        }

        return instance;

    }

    @Override
    public void initialize(TextView widget, Spannable text) {

        // Clears any leftover selection when the method is attached to the text.
        Selection.removeSelection(text);

    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

            // Converts the touch point into layout space by subtracting padding and adding scroll.
            // For example, x=50 with 16 left padding and scrollX 0 becomes 34.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range at off finds the spans covering that character, and only the
            // first one found is used.
            final ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length > 0) {

                if (action == MotionEvent.ACTION_UP) {

                    links[0].onClick(widget);

                } else {

                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0])
                    );

                }

                return true;

            } else {

                Selection.removeSelection(buffer);

            }

        }

        // Moves, cancels and touches on plain text return false, so the TextView handles them
        // itself.
        return false;
    }

}
