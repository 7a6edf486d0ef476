package com.pelvania.beat.presentation.widget.ptrview.manager;

/**
 * What a list may do at its ends: BOTH pulls to refresh at the top and loads more at the bottom,
 * BOTTOM only loads more.
 */
public enum RecyclerMode {
    BOTH,
    BOTTOM
}
