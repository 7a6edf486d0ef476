/*
 * Passes the FeedParam unchanged to FeedRepository.updateFeed and relies on the UseCase base to
 * subscribe on the WorkExecutor and deliver on the ObserveScheduler.
 */
package com.pelvania.beat.domain.subscriber.feed;

import com.pelvania.beat.domain.Episode;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.param.FeedParam;
import com.pelvania.beat.domain.subscriber.UseCase;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import javax.inject.Inject;

import rx.Observable;

/**
 * Emits one Episode for a FeedParam, taken from FeedRepository.updateFeed.
 */
public final class ItemUseCase extends UseCase<Episode, FeedParam> {

    private final FeedRepository repository;

    @Inject
    public ItemUseCase(FeedRepository repository,
            WorkExecutor threadExecutor,
            ObserveScheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * buildObservable calls this on the caller's thread, so any work updateFeed does before
     * returning its Observable is not moved to the executor.
     */
    @Override protected Observable<Episode> buildUseCaseObservable(FeedParam feedParam) {
        return this.repository.updateFeed(feedParam);
    }
}
