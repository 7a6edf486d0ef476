/*
 * Forwards a FeedbackParam to FeedbackRepository.checkUpdate and leaves threading to the UseCase
 * base, which subscribes on the WorkExecutor and observes on the ObserveScheduler's Scheduler.
 */
package com.pelvania.beat.domain.subscriber.feedback;

import com.pelvania.beat.domain.Comment;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.param.FeedbackParam;
import com.pelvania.beat.domain.subscriber.UseCase;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import javax.inject.Inject;

import rx.Observable;

/**
 * Emits a Comment for a FeedbackParam, taken from FeedbackRepository.checkUpdate.
 */
public final class LookupUseCase extends UseCase<Comment, FeedbackParam> {

    private final FeedbackRepository repository;

    @Inject
    public LookupUseCase(FeedbackRepository feedbackRepository,
            WorkExecutor threadExecutor,
            ObserveScheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = feedbackRepository;
    }

    /**
     * Runs on the caller's thread when buildObservable or execute is invoked. Only subscription to
     * the resulting Observable is shifted to the executor.
     */
    @Override protected Observable<Comment> buildUseCaseObservable(FeedbackParam param) {
        return this.repository.checkUpdate(param);
    }
}
