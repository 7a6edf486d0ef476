package com.pelvania.beat.presentation.module.feed;

import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.FeedModel;

/**
 * Package-private, so only classes in this feed package implement or call it.
 */
interface FeedActionListener {

    /**
     * On feed item comment
     *
     * @param model feed model
     */
    void onFeedComment(FeedModel model);

    /**
     * On feed item like
     *
     * @param model feed model
     */
    void onFeedLike(FeedModel model);

    /**
     * On feed item unlike
     *
     * @param model feed model
     */
    void onFeedUnlike(FeedModel model);

    /**
     * On feed item share
     *
     * @param model feed model
     */
    void onFeedShare(FeedModel model);

    /**
     * On feed item more actions
     *
     * @param model feed model
     * @param index position
     */
    void onFeedMore(FeedModel model, int index);

    /**
     * On account item clicked
     *
     * @param account account model
     */
    void onAccountClick(AccountModel account);
}
