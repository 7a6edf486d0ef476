/*
 * Implements the notification repository on top of a message data store. Each call asks the
 * injected factory for a store, runs the load or delete on it, and maps the emitted message
 * entities into domain VideoDetail values through the shared mapper. Errors and threading pass
 * through unchanged, because map only transforms items.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.mapper.MessageEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.MessageDataStoreFactory;
import com.pelvania.beat.domain.VideoDetail;
import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.repository.param.NotificationParam;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public final class MessageRepositoryImpl implements NotificationRepository{

    private final MessageDataStoreFactory messageStore;
    private final MessageEntityMapper messageMapper;

    @Inject
    MessageRepositoryImpl(MessageDataStoreFactory messageStore, MessageEntityMapper messageMapper){
        this.messageStore = messageStore;
        this.messageMapper = messageMapper;
    }

    @Override
    public Observable<List<VideoDetail>> getNotifications(NotificationParam param) {
        // The transform overload is picked by the emitted type, a List of MessageEntity, and its
        // result must be a List of VideoDetail to match this method's return type.
        return messageStore.createMessageStore().loadMessages(param)
            .map(messageMapper::transform);
    }

    @Override
    public Observable<VideoDetail> deleteNotification(NotificationParam param) {
        // Single-message delete; uses the per-entity transform rather than the list one.
        return messageStore.createMessageStore().deleteMessage(param).map(messageMapper::transform);
    }
}
