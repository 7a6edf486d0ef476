/*
 * One platform's login, which reports its progress to the given AuthListener.
 */
package com.pelvania.beat.umeng;

public interface Authorizer {
    void authorize(AuthRequest authReq, AuthListener listener);
}
