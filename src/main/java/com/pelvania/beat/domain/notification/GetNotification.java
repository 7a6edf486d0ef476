package com.pelvania.beat.domain.notification;

import com.pelvania.beat.domain.VideoDetail;
import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.repository.param.NotificationParam;
import com.pelvania.beat.domain.subscriber.UseCase;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use case that deletes one message for a NotificationParam and emits the VideoDetail the server
 * returns. The delete itself is done entirely by NotificationRepository.
 */
public final class GetNotification extends UseCase<VideoDetail, NotificationParam> {

    private final NotificationRepository repository;

    @Inject
    public GetNotification(NotificationRepository pNotificationRepository,
                           WorkExecutor pThreadExecutor,
                           ObserveScheduler pPostExecutionThread) {
        super(pThreadExecutor, pPostExecutionThread);
        repository = pNotificationRepository;
    }

    @Override
    protected Observable<VideoDetail> buildUseCaseObservable(NotificationParam pNotificationParam) {
        // The param is passed through unchanged, so it must already hold every key the repository
        // reads.
        return repository.deleteNotification(pNotificationParam);
    }
}
