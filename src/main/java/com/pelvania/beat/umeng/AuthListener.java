/*
 * Events an Authorizer reports; AuthDelegate maps each one onto the caller's callback.
 */
package com.pelvania.beat.umeng;

public interface AuthListener {
    void onStart();
    void onSuccess(AuthResponse result);
    void onError(Throwable t);
    void onCancel();
}
