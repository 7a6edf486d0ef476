/*
 * Connects account use cases to stores from DataStoreFactory. Remote operations go to the cloud
 * store and return Observables whose AccountEntity values are mapped to MediaInfo by
 * AccountEntityMapper. logout and getCurrentUser instead work synchronously against the disk store
 * on the calling thread. Each method asks the factory for a store anew, so the class holds no
 * state beyond its two injected collaborators. sendSms and checkRegisterPhoneNumber pass the
 * store's String Observable through without mapping.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.AccountEntity;
import com.pelvania.beat.data.entity.mapper.AccountEntityMapper;
import com.pelvania.beat.data.repository.datastore.AccountDataStore;
import com.pelvania.beat.data.repository.datastore.factory.DataStoreFactory;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.UserParam;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

/**
 * {@link UserRepository} for retrieving account data.
 */
@Singleton
public final class AccountRepository implements UserRepository {

  private final DataStoreFactory dataStoreFactory;
  private final AccountEntityMapper entityMapper;

  /**
   * Package-private, so instances are built through dependency injection, as
   * AccountRepository_Factory in this package does.
   */
  @Inject AccountRepository(DataStoreFactory dataStoreFactory, AccountEntityMapper entityMapper) {
    this.dataStoreFactory = dataStoreFactory;
    this.entityMapper = entityMapper;
  }

  @Override
  public Observable<MediaInfo> login(UserParam param) {
    // map applies the mapper to each emitted entity; if signIn emits an error, the mapper is
    // skipped and the error reaches the subscriber unchanged.
    return dataStoreFactory.createCloudStore().signIn(param).map(new Func1<AccountEntity, MediaInfo>() {
      @Override public MediaInfo call(AccountEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override
  public void logout() {
    // Clears the stored account right away, with no Observable; any failure can only show up as an
    // exception thrown to the caller.
    final AccountDataStore diskDataStore = dataStoreFactory.createDiskStore();
    diskDataStore.clearAccount();
  }

  @Override
  public MediaInfo getCurrentUser() {
    // Reads and maps the stored account at call time, so the result reflects disk state at that
    // moment rather than a later subscription.
    AccountDataStore diskDataStore = dataStoreFactory.createDiskStore();
    return entityMapper.transform(diskDataStore.getCurrentAccount());
  }

  @Override public Observable<MediaInfo> updateUser(UserParam param) {
    // Same shape as login: one AccountEntity in, one MediaInfo out, errors passed through.
    return dataStoreFactory.createCloudStore().updateAccount(param).map(new Func1<AccountEntity, MediaInfo>() {
      @Override public MediaInfo call(AccountEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<MediaInfo> uploadImage(UserParam param) {
    // The image upload also yields an account entity, which is mapped like every other cloud
    // result.
    return dataStoreFactory.createCloudStore().uploadImage(param).map(new Func1<AccountEntity, MediaInfo>() {
      @Override public MediaInfo call(AccountEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<String> sendSms(UserParam param) {
    return dataStoreFactory.createCloudStore().sendSms(param);
  }

  @Override public Observable<MediaInfo> bindAccount(UserParam param) {
    // Binding and unbinding below both return the account as a MediaInfo, so callers see its state
    // after the change.
    return dataStoreFactory.createCloudStore().bindAccount(param).map(new Func1<AccountEntity, MediaInfo>() {
      @Override public MediaInfo call(AccountEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<MediaInfo> unbindAccount(UserParam param) {
    return dataStoreFactory.createCloudStore().unbindAccount(param).map(new Func1<AccountEntity, MediaInfo>() {
      @Override public MediaInfo call(AccountEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<MediaInfo> updatePhoneNumber(UserParam param) {
    return dataStoreFactory.createCloudStore().updatePhoneNumber(param).map(new Func1<AccountEntity, MediaInfo>() {
      @Override public MediaInfo call(AccountEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<MediaInfo> getAccountDetail(UserParam param) {
    // Details are fetched from the cloud store even though getCurrentUser reads the disk store;
    // the two can differ until something saves the fetched account.
    return dataStoreFactory.createCloudStore().getAccountDetail(param).map(new Func1<AccountEntity, MediaInfo>() {
      @Override public MediaInfo call(AccountEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<String> checkRegisterPhoneNumber(UserParam param) {
    // As with sendSms, the store's string is returned as is.
    return dataStoreFactory.createCloudStore().checkRegisterPhoneNumber(param);
  }

}
