package com.pelvania.beat.presentation.module.feed;

/**
 * Public and argument-free, so the callback says nothing about what failed.
 */
public interface RetryListener {

    /**
     * On retry event
     */
    void onRetry();
}
