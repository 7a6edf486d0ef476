/*
 * Carries an account id, a device identifier and a push registration id for Gson to write or read;
 * the Java names uuid and pushRegId differ from their JSON keys.
 */
package com.pelvania.beat.data.entity;

import com.google.gson.annotations.SerializedName;

public final class PushOauthEntity {

    @SerializedName("accountId")
    private int accountId;

    @SerializedName("udId")
    private String uuid;

    @SerializedName("registrationId")
    private String pushRegId;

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
