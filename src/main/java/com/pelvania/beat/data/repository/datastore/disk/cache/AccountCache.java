package com.pelvania.beat.data.repository.datastore.disk.cache;

import com.pelvania.beat.data.entity.AccountEntity;

/**
 * The signed-in account. get() returns null when nobody is signed in.
 */
public interface AccountCache {

    AccountEntity get();

    void saveAccount(AccountEntity accountEntity);

    void clear();
}
