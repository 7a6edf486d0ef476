package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.AccountEntity;
import com.pelvania.beat.domain.repository.param.UserParam;

import rx.Observable;

/**
 * {@link com.pelvania.beat.data.repository.datastore.AccountDataStore} 是账户数据的数据源
 */
public interface AccountDataStore {
    /**
     * Returns synchronously, unlike the Observable methods below.
     */
    AccountEntity getCurrentAccount();

    void clearAccount();

    Observable<AccountEntity> loadAccount(UserParam userParam);

    Observable<AccountEntity> fetchAccount(UserParam userParam);

    Observable<AccountEntity> updateAccount(UserParam userParam);

    Observable<AccountEntity> deleteAccount(UserParam userParam);

    Observable<AccountEntity> loginAccount(UserParam userParam);

    Observable<AccountEntity> registerAccount(UserParam userParam);

    Observable<AccountEntity> resetPassword(UserParam userParam);

    /**
     * The verify code and the token come back as plain Strings, not as an AccountEntity.
     */
    Observable<String> fetchVerifyCode(UserParam userParam);

    Observable<String> fetchToken(UserParam userParam);

}
