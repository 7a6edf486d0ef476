/*
 * Package-private single callback for a more-actions click, taking no arguments.
 */
package com.pelvania.beat.presentation.module.feed.panel;

interface Refreshable {
    void onMoreActionsClicked();
}
