package com.pelvania.beat.data.repository.datastore.disk;

import com.pelvania.beat.data.entity.MessageEntity;
import com.pelvania.beat.data.repository.datastore.MessageDataStore;
import com.pelvania.beat.domain.repository.param.NotificationParam;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 本地消息缓存获取实现
 */
@Singleton
public class DiskMessageDataStore implements MessageDataStore {
  @Inject
  public DiskMessageDataStore() {
  }

  /**
   * Messages are not kept on disk. Both methods throw UnsupportedOperationException when called
   * instead of returning an error Observable.
   */
  @Override public Observable<List<MessageEntity>> loadMessages(NotificationParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override public Observable<MessageEntity> deleteMessage(NotificationParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }
}
