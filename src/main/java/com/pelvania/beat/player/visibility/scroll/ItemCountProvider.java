package com.pelvania.beat.player.visibility.scroll;

/**
 * Count of all rows in a list, the trailing footer row included.
 */
public interface ItemCountProvider {

    int getTotalItemCount();
}
