// Small replacement of the support library's parallax view pager: a ViewPager whose pages' contents move slower than the pages while scrolling.
package com.pelvania.support.widget.parallaxviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ParallaxViewPager extends ViewPager {

    /** Share of the page movement that the page's children take back. */
    private static final float PARALLAX = 0.5f;

    public ParallaxViewPager(Context context) {
        super(context);
        init();
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (!(page instanceof ViewGroup)) {
                    return;
                }
                ViewGroup group = (ViewGroup) page;
                float shift = position > -1 && position < 1 ? -position * page.getWidth() * PARALLAX : 0;
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).setTranslationX(shift);
                }
            }
        });
    }
}
