/*
 * Base for operations that turn a parameter of type F into an RxJava Observable of T and run it
 * off the caller's thread. A subclass supplies only buildUseCaseObservable. buildObservable wraps
 * that stream so subscription work runs on the injected WorkExecutor and emissions arrive on the
 * ObserveScheduler's Scheduler. execute subscribes a Subscriber to that wrapped stream and returns
 * the Subscription, which the caller can use to unsubscribe.
 */
package com.pelvania.beat.domain.subscriber;

import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public abstract class UseCase<T, F> {
    private final WorkExecutor threadExecutor;
    private final ObserveScheduler postExecutionThread;

    public UseCase(WorkExecutor threadExecutor,
            ObserveScheduler postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    // Subscribes on the work executor and delivers results on the observe scheduler.
    private Observable.Transformer<T, T> applySchedulers(){
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler());
            }
        };
    }

    protected abstract Observable<T> buildUseCaseObservable(F f);

    public final Subscription execute(Subscriber UseCaseSubscriber, F f) {
        return (buildObservable(f))
                .subscribe(UseCaseSubscriber);
    }

    /**
     * buildUseCaseObservable itself runs synchronously on the calling thread. Only subscribing to
     * the returned Observable, and the upstream work that triggers, moves to the executor.
     */
    public final Observable<T> buildObservable(F f) {
        return buildUseCaseObservable(f)
                .compose(applySchedulers());
    }
}
