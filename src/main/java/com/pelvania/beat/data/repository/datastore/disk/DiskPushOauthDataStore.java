/*
 * Reads and writes the push authorization entity through PushOauthCache, with no network access;
 * binding an account to push throws UnsupportedOperationException.
 */
package com.pelvania.beat.data.repository.datastore.disk;

import com.pelvania.beat.data.entity.PushOauthEntity;
import com.pelvania.beat.data.repository.datastore.PushOauthDataStore;
import com.pelvania.beat.data.repository.datastore.disk.cache.PushOauthCache;
import com.pelvania.beat.domain.repository.param.PushParam;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 个推信息本地缓存获取实现
 */
@Singleton
public class DiskPushOauthDataStore implements PushOauthDataStore {
  private final PushOauthCache pushOauthCache;

  @Inject
  public DiskPushOauthDataStore(PushOauthCache pushOauthCache) {
    this.pushOauthCache = pushOauthCache;
  }

  /**
   * Returns whatever PushOauthCache currently holds, synchronously.
   */
  @Override public PushOauthEntity getPushOauth() {
    return pushOauthCache.get();
  }

  /**
   * Binding is not available from disk. This throws at call time instead of returning an error
   * Observable.
   */
  @Override public Observable<PushOauthEntity> bindAccountPush(PushParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override public void savePushOauth(PushOauthEntity entity) {
    // Writes synchronously through the same cache that getPushOauth reads.
    pushOauthCache.save(entity);
  }
}
