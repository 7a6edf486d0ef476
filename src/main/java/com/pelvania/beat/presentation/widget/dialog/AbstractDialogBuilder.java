/*
 * Collects dialog arguments in a Bundle that subclasses fill; build asks create for a new fragment
 * and attaches that Bundle to it.
 */
package com.pelvania.beat.presentation.widget.dialog;

import android.os.Bundle;

public abstract class AbstractDialogBuilder {

    protected final Bundle args = new Bundle();

    /**
     * 创建实例
     */
    protected abstract ConfirmDialogFragment create();

    public ConfirmDialogFragment build() {
        ConfirmDialogFragment f = create();
        f.setArguments(args);
        return f;
    }


}
