/*
 * Holds one bottom sheet entry: an id, a title and an icon resource, plus destructive and enabled
 * flags. Setters return the same instance, so an item can be built in one chain. Defaults are id
 * 0, a null title and icon 0.
 */
package com.pelvania.beat.presentation.widget.bottomsheet;

public class SheetItem {

    private int id;

    private String title = null;

    private int iconRes;

    private boolean destructive = false;
    private boolean enabled = true;

    public int getId() {
        return id;
    }

    /**
     * Returns this for chaining, as in new SheetItem().setId(3).setTitle(text).setIconRes(icon).
     */
    public SheetItem setId(int id) {
        this.id = id;
        return this;
    }

    public SheetItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public SheetItem setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
