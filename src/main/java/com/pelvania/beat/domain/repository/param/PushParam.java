/*
 * Builds push-binding request keys; setAccountId stores the int as text, and the two string
 * setters need non-null values.
 */
package com.pelvania.beat.domain.repository.param;

public class PushParam extends BaseParam {
    public PushParam setAccountId(int pAccountId) {
        put("accountId", String.valueOf(pAccountId));
        return this;
    }

    public PushParam setRegistrationId(String pRegistrationId) {
        put("registrationId", pRegistrationId);
        return this;
    }

    public PushParam setUdId(String pUdId) {
        put("udId", pUdId);
        return this;
    }
}
