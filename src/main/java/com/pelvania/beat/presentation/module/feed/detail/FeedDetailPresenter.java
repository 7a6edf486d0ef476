/*
 * Inherits all behaviour from FeedCommentPresenter; its @Inject constructor lets Dagger create it.
 */
package com.pelvania.beat.presentation.module.feed.detail;

import com.pelvania.beat.presentation.module.feed.panel.FeedCommentPresenter;

import javax.inject.Inject;

public final class FeedDetailPresenter extends FeedCommentPresenter {

    @Inject
    FeedDetailPresenter() {

    }

}
