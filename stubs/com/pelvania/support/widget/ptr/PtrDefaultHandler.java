// Small replacement of the support library's default pull-to-refresh handler: a pull may start when the content is scrolled to its top.
package com.pelvania.support.widget.ptr;

import android.view.View;
import android.view.ViewGroup;

public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when the content cannot scroll further up, i.e. it shows its top; a content that wraps views asks the shown ones. */
    public static boolean checkContentCanBePullDown(PtrFrameLayout frame, View content, View header) {
        if (content.canScrollVertically(-1)) {
            return false;
        }
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.canScrollVertically(-1)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePullDown(frame, content, header);
    }
}
