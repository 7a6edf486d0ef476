/*
 * Use case that loads notifications as VideoDetail items for a NotificationParam: the base UseCase
 * receives the executor and scheduler, and buildUseCaseObservable only hands the param to
 * NotificationRepository.getNotifications.
 */
package com.pelvania.beat.domain.notification;

import com.pelvania.beat.domain.VideoDetail;
import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.repository.param.NotificationParam;
import com.pelvania.beat.domain.subscriber.UseCase;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Each emission is a whole List, not one item at a time.
 */
public final class GetNotificationList extends UseCase<List<VideoDetail>, NotificationParam> {

    private final NotificationRepository repository;

    @Inject
    public GetNotificationList(NotificationRepository pNotificationRepository,
                               WorkExecutor pThreadExecutor,
                               ObserveScheduler pPostExecutionThread) {
        super(pThreadExecutor, pPostExecutionThread);
        repository = pNotificationRepository;
    }

    /**
     * The param object is passed as-is, so any paging keys set on it reach the repository
     * unchanged.
     */
    @Override
    protected Observable<List<VideoDetail>> buildUseCaseObservable(NotificationParam pNotificationParam) {
        return repository.getNotifications(pNotificationParam);
    }
}
