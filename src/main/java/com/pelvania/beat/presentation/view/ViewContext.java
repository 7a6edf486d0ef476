/*
 * Lets a caller obtain an Android Context from whatever implements the view.
 */
package com.pelvania.beat.presentation.view;

import android.content.Context;

public interface ViewContext {
    Context context();
}
