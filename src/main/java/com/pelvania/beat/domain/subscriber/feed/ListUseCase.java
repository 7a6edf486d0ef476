/*
 * Emits List<Episode> values for a FeedParam by delegating to FeedRepository.getFeeds. The UseCase
 * base moves subscription to the WorkExecutor and delivery to the ObserveScheduler.
 */
package com.pelvania.beat.domain.subscriber.feed;

import com.pelvania.beat.domain.Episode;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.param.FeedParam;
import com.pelvania.beat.domain.subscriber.UseCase;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public final class ListUseCase extends UseCase<List<Episode>, FeedParam> {

    private final FeedRepository repository;

    @Inject
    public ListUseCase(FeedRepository liistRepository,
            WorkExecutor threadExecutor,
            ObserveScheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = liistRepository;
    }

    @Override protected Observable<List<Episode>> buildUseCaseObservable(FeedParam
            param) {
        // The param is forwarded as given, and the repository's Observable is returned
        // untransformed. Scheduling is added afterwards by compose in the base class.
        return this.repository.getFeeds(param);
    }
}
