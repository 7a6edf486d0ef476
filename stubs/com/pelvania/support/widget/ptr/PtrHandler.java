// Small replacement of the support library's pull-to-refresh callbacks: whether a pull may start, and the start of a refresh.
package com.pelvania.support.widget.ptr;

import android.view.View;

public interface PtrHandler {

    /** Asked when a downward drag begins; true lets the frame pull its content down. */
    boolean checkCanRefresh(PtrFrameLayout frame, View content, View header);

    /** A pull was released past the header (or autoRefresh ran); call frame.refreshComplete() when done. */
    void onRefreshBegin(PtrFrameLayout frame);
}
