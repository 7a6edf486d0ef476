/*
 * Mutable request that carries the auth type, which each shown authorizer overwrites with 1, 2 or
 * 3 before it starts, plus an optional state string.
 */
package com.pelvania.beat.umeng;

public final class AuthRequest {
    private int authType;

    private String state;

    public AuthRequest(int authType) {
        this.authType = authType;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
