/*
 * A callback that reports which theme was clicked and its position in the list.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import com.pelvania.beat.presentation.model.FeedThemeModel;

interface OnThemeClickListener {
    void onThemeClick(final FeedThemeModel theme, final int position);
}
