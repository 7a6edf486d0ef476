/*
 * Supplies the RxJava Scheduler on which UseCase delivers emissions to subscribers.
 */
package com.pelvania.beat.domain.threading;

import rx.Scheduler;

public interface ObserveScheduler {

    Scheduler getScheduler();

}
