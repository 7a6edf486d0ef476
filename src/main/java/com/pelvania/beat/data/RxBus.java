/*
 * Forms an event bus: post pushes any object into one subject, and toObservable returns only the
 * events of the requested class.
 */
package com.pelvania.beat.data;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

@Singleton
public final class RxBus {

    private final Subject subject;

    @Inject
    public RxBus() {
        // The subject is serialized so that posts from several threads are delivered in turn, and
        // subscribers miss any events posted before they subscribed.
        subject = new SerializedSubject<>(PublishSubject.create());
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> toObservable(Class<T> cls) {
        return subject.ofType(cls); // 过滤type并返回Obserable
    }

    public void post(Object o) { // 将事件发送到Subject
        subject.onNext(o);
    }
}
