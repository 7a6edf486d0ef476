package com.pelvania.beat.presentation.module.feed;

/**
 * Public so code outside the feed package can observe loading.
 */
public interface LoadingListener {

    /**
     * On loading changed
     *
     * @param loading true when is loading
     */
    void onLoadingChanged(boolean loading);
}
