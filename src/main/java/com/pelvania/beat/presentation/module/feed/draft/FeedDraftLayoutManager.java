/*
 * Grid layout manager fixed at three columns; the item decoration reads this back as its span
 * count.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import javax.inject.Inject;

class FeedDraftLayoutManager extends GridLayoutManager {

    @Inject FeedDraftLayoutManager(Context context) {
        super(context, 3);
    }
}
