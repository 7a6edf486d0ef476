package com.pelvania.beat.presentation.module.account;

import com.pelvania.beat.presentation.model.AccountModel;

public final class AccountUtils {
    /**
     * Returns false when either side is null, even when both are; otherwise compares the two
     * getAccountId values with ==.
     */
    public static boolean isSameAccount(AccountModel source, AccountModel dest) {
        if (source == null || dest == null) {
            return false;
        }
        return source.getAccountId() == dest.getAccountId();
    }
}
