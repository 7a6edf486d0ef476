/*
 * Contract for account data sources. Two direct calls read the current account and clear it. The
 * rest take a UserParam and return an Observable, which emits an AccountEntity for account changes
 * and a plain String for the phone-number check and for sending an SMS.
 */
package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.AccountEntity;
import com.pelvania.beat.domain.repository.param.UserParam;

import rx.Observable;

/**
 * {@link com.pelvania.beat.data.repository.datastore.AccountDataStore} 是账户数据的数据源
 */
public interface AccountDataStore {
    AccountEntity getCurrentAccount();

    void clearAccount();

    Observable<AccountEntity> signIn(UserParam userParam);

    Observable<AccountEntity> updateAccount(UserParam userParam);

    Observable<AccountEntity> uploadImage(UserParam userParam);

    Observable<AccountEntity> getAccountDetail(UserParam userParam);

    Observable<AccountEntity> bindAccount(UserParam userParam);

    Observable<AccountEntity> unbindAccount(UserParam userParam);

    Observable<AccountEntity> updatePhoneNumber(UserParam userParam);

    Observable<String> checkRegisterPhoneNumber(UserParam userParam);

    Observable<String> sendSms(UserParam userParam);

}
