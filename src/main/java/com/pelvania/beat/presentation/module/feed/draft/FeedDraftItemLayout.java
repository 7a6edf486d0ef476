/*
 * Relative layout that always measures to a square by passing the width spec in for the height as
 * well. The three constructors only forward their arguments to RelativeLayout.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

class FeedDraftItemLayout extends RelativeLayout {
    public FeedDraftItemLayout(Context context) {
        super(context);
    }

    public FeedDraftItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedDraftItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square item: the width spec is used for both dimensions.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
