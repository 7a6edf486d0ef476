/*
 * Plain holder for an account id, a push registration id and a uuid. Unlike the other models it is
 * not Parcelable and has only the implicit no-arg constructor.
 */
package com.pelvania.beat.presentation.model;

public class PushOauthModel {
    private int accountId;
    private String pushRegId;
    private String uuid;

    public int getAccountId() {
        return accountId;
    }

    public String getPushRegId() {
        return pushRegId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setPushRegId(String pushRegId) {
        this.pushRegId = pushRegId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
