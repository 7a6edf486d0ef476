/*
 * Serves account data from local caches. The current account comes from AccountCache, and clearing
 * the account wipes both AccountCache and the AuthCache that holds the token pair. Every operation
 * that needs the server, such as sign-in, updates, image upload, SMS and binding, throws
 * UnsupportedOperationException.
 */
package com.pelvania.beat.data.repository.datastore.disk;

import com.pelvania.beat.data.entity.AccountEntity;
import com.pelvania.beat.data.repository.datastore.AccountDataStore;
import com.pelvania.beat.data.repository.datastore.disk.cache.AccountCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;
import com.pelvania.beat.domain.repository.param.UserParam;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 本地磁盘获取账户数据实现
 */
@Singleton
public final class DiskAccountDataStore implements AccountDataStore {
  private final AccountCache accountCache;
  /**
   * Cleared together with accountCache, so no token pair is left behind after the account is
   * removed.
   */
  private final AuthCache sessionCache;

  @Inject
  public DiskAccountDataStore(AccountCache accountCache, AuthCache sessionCache) {
    this.accountCache = accountCache;
    this.sessionCache = sessionCache;
  }

  @Override public Observable<AccountEntity> signIn(UserParam param) {
    // Thrown at call time, before any Observable exists, so operators chained by the caller never
    // see it as onError; every other throwing method below behaves the same way.
    throw new UnsupportedOperationException("Operation is not available!");
  }

  /**
   * Clears the account first and then the auth tokens, both synchronously and without an
   * Observable.
   */
  @Override public void clearAccount() {
    accountCache.clear();
    sessionCache.clear();
  }

  @Override public AccountEntity getCurrentAccount() {
    // Returns the cached entity directly; what comes back when nothing is cached depends on
    // AccountCache.
    return accountCache.get();
  }

  @Override
  public Observable<AccountEntity> updateAccount(UserParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override
  public Observable<AccountEntity> uploadImage(UserParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override
  public Observable<AccountEntity> getAccountDetail(UserParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override
  public Observable<String> sendSms(UserParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override
  public Observable<AccountEntity> bindAccount(UserParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override
  public Observable<AccountEntity> unbindAccount(UserParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override
  public Observable<AccountEntity> updatePhoneNumber(UserParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override
  public Observable<String> checkRegisterPhoneNumber(UserParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }
}
