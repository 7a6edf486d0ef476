package com.pelvania.beat.presentation.module.core;

import com.pelvania.beat.domain.threading.ObserveScheduler;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * {@link ObserveScheduler} that delivers results on the Android main thread.
 */
@Singleton
public final class UIThread implements ObserveScheduler {

    @Inject
    public UIThread() {
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
