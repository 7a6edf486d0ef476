/*
 * Callback that SecondaryToolbar invokes when its left or right icon is tapped.
 */
package com.pelvania.beat.design.widget.toolbar;

public interface OnToolbarActionListener {
    public void onLeftIconClick();

    public void onRightIconClick();
}
