package com.pelvania.beat.domain.subscriber;

import rx.Subscriber;

/**
 * Base subscriber whose callbacks do nothing. Subclasses override only the events they need; an
 * error that is not overridden is swallowed rather than rethrown.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    @Override public void onCompleted() {
    }

    @Override public void onError(Throwable e) {
    }

    @Override public void onNext(T t) {
    }
}
