/*
 * Listener style that receives the auth type with start, error and cancel.
 */
package com.pelvania.beat.umeng;

public interface DataCallback<D, E> {
    void onStart(int authType);
    void onError(int authType, E t);
    void onComplete(D result);
    void onCancel(int authType);
}
