// Small replacement of the support library's default pull-to-refresh handler: a pull may start when the content is scrolled to its top.
package com.pelvania.support.widget.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when the content cannot scroll further up, i.e. it shows its top. */
    public static boolean checkContentCanBePullDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePullDown(frame, content, header);
    }
}
