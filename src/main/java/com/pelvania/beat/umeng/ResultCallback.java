/*
 * Callback style without an auth type; AuthDelegate forwards the authorizer's own onStart to it.
 */
package com.pelvania.beat.umeng;

public interface ResultCallback<D, E> {
    void onStart();
    void onError(E t);
    void onCancel();
    void onComplete(D result);
}
