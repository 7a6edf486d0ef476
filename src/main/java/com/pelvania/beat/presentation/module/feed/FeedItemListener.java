package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.presentation.model.FeedModel;

/**
 * Package-private, so only the feed package reports item updates through it.
 */
interface FeedItemListener {

    /**
     * On feed item updated
     *
     * @param model feed model
     * @param index position
     */
    void onItemUpdated(FeedModel model, int index);
}
