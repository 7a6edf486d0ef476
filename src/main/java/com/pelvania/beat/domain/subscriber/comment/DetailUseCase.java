/*
 * Ties the UseCase scheduling to one repository call. The CommentParam goes unchanged to
 * CommentRepository.deleteComment, and the base class moves subscription to the WorkExecutor and
 * delivery to the ObserveScheduler.
 */
package com.pelvania.beat.domain.subscriber.comment;

import com.pelvania.beat.domain.Section;
import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.param.CommentParam;
import com.pelvania.beat.domain.subscriber.UseCase;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import javax.inject.Inject;

import rx.Observable;

/**
 * Emits a Section for a CommentParam, taken from CommentRepository.deleteComment, which deletes the comment.
 */
public final class DetailUseCase extends UseCase<Section, CommentParam> {

    private final CommentRepository repository;

    @Inject
    public DetailUseCase(CommentRepository commentRepository,
            WorkExecutor threadExecutor,
            ObserveScheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = commentRepository;
    }

    /**
     * Called on whichever thread invokes buildObservable or execute; only subscription to the
     * returned Observable is moved to the executor.
     */
    @Override protected Observable<Section> buildUseCaseObservable(CommentParam param) {
        return this.repository.deleteComment(param);
    }
}
