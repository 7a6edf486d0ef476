/*
 * Single-result callback used only by authorizeWithResult; its E type parameter appears in no
 * method.
 */
package com.pelvania.beat.umeng;

public interface ValueCallback<D, E> {
    void onResult(D result);
}
