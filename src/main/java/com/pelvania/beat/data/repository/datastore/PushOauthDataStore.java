package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.PushOauthEntity;
import com.pelvania.beat.domain.repository.param.PushParam;

import rx.Observable;

public interface PushOauthDataStore {

    /**
     * Reading and saving are synchronous; only bindAccountPush returns an Observable.
     */
    PushOauthEntity getPushOauth();

    Observable<PushOauthEntity> bindAccountPush(PushParam param);

    void savePushOauth(PushOauthEntity pushOauthEntity);
}
