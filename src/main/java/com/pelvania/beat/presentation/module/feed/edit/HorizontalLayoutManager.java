/*
 * A LinearLayoutManager that always lays items out horizontally, so callers need only pass a
 * Context.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

final class HorizontalLayoutManager extends LinearLayoutManager {
    HorizontalLayoutManager(final Context context) {
        super(context);
        this.setOrientation(LinearLayoutManager.HORIZONTAL);
    }
}
