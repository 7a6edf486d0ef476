/*
 * Contract for message sources. Loading emits a list of MessageEntity and deleting emits a single
 * MessageEntity, and both are driven by a NotificationParam.
 */
package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.MessageEntity;
import com.pelvania.beat.domain.repository.param.NotificationParam;

import java.util.List;

import rx.Observable;

/**
 * {@link com.pelvania.beat.data.repository.datastore.MessageDataStore} 是
 * {@link com.pelvania.beat.data.repository.MessageRepositoryImpl} 的数据源
 */
public interface MessageDataStore {

    Observable<List<MessageEntity>> loadMessages(NotificationParam param);

    Observable<MessageEntity> deleteMessage(NotificationParam param);

}
