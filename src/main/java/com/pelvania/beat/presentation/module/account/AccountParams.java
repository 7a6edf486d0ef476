/*
 * Mutable holder that carries an account, an error source and an int mode together. Each setter
 * returns this so calls can be chained, e.g. new AccountParams().setAccount(a).setMode(1).
 */
package com.pelvania.beat.presentation.module.account;

import com.pelvania.beat.domain.exception.ErrorSource;
import com.pelvania.beat.presentation.model.AccountModel;

public final class AccountParams {
    private AccountModel account;
    private ErrorSource error;
    /**
     * Stays 0 if setMode is never called; account and error stay null until set.
     */
    private int mode;

    public AccountModel getAccount() {
        return account;
    }

    public AccountParams setAccount(AccountModel account) {
        this.account = account;
        return this;
    }

    public AccountParams setError(ErrorSource error) {
        this.error = error;
        return this;
    }

    public AccountParams setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public ErrorSource getError() {
        return error;
    }
}
