/*
 * Uses FeedPresenter unchanged except for getSourceType, which returns 1 where LikeFeedPresenter
 * returns 2.
 */
package com.pelvania.beat.presentation.module.feed.mine;

import com.pelvania.beat.presentation.module.feed.FeedPresenter;

import javax.inject.Inject;

/**
 * Mine feed list
 */
final class MineFeedPresenter extends FeedPresenter {

    @Inject MineFeedPresenter() {}

    @Override protected int getSourceType() {
        return 1;
    }
}
