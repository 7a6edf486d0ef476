package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.VideoDetail;
import com.pelvania.beat.domain.repository.param.NotificationParam;

import java.util.List;

import rx.Observable;

/**
 * Backs both GetNotificationList (load a page) and GetNotification (delete one message), which
 * pass the same NotificationParam type.
 */
public interface NotificationRepository {

    /**
     * 获取消息通知列表
     */
    Observable<List<VideoDetail>> getNotifications(NotificationParam pNotificationParam);

    /**
     * 删除指定消息通知
     */
    Observable<VideoDetail> deleteNotification(NotificationParam pNotificationParam);
}
