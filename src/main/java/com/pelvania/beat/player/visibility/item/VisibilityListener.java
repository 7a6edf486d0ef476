package com.pelvania.beat.player.visibility.item;

import android.view.View;

/**
 * A list row told when it becomes the one row that plays and when it stops being it.
 */
public interface VisibilityListener {

    void onVisible(View view, int position);

    void onHidden(View view, int position);
}
