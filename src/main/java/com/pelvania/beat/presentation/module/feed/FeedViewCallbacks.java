/*
 * Callbacks around FeedPresenter's 100 ms timer: update when it is cancelled, remove when it
 * fires.
 */
package com.pelvania.beat.presentation.module.feed;

interface FeedViewCallbacks {


    void onUpdateCompleted();

    void onRemoveCompleted();

}
