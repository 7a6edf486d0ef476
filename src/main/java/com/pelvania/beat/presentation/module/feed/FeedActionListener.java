package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.FeedModel;

/**
 * Package-private, so only classes in this feed package implement or call it. onFeedDeleteAt
 * differs from onFeedDelete only by also passing the item's position.
 */
interface FeedActionListener {

    /**
     * On feed item clicked
     *
     * @param model feed model
     */
    void onFeedClick(FeedModel model);

    /**
     * On feed item like
     *
     * @param model feed model
     */
    void onFeedLike(FeedModel model);

    /**
     * On feed item share
     *
     * @param model feed model
     */
    void onFeedShare(FeedModel model);

    /**
     * On feed item delete
     *
     * @param model feed model
     */
    void onFeedDelete(FeedModel model);

    /**
     * On feed item delete
     *
     * @param model feed model
     * @param index position
     */
    void onFeedDeleteAt(FeedModel model, int index);

    /**
     * On account item clicked
     *
     * @param account account model
     */
    void onAccountClick(AccountModel account);
}
