/*
 * Contract for starting an authorization in one of three callback styles and for delivering a
 * finished AuthResponse to a DataCallback or ResultCallback.
 */
package com.pelvania.beat.umeng;

public interface AuthDispatcher {
    <D, E> void authorizeWithListener(AuthRequest authReq, DataCallback<D, E> listener);

    <D, E> void authorizeWithCallback(AuthRequest authReq, ResultCallback<D, E> listener);

    <D, E> void authorizeWithResult(AuthRequest resp, ValueCallback<D, E> callback);

    <D, E> void deliverWithListener(AuthResponse resp, DataCallback<D, E> listener);

    <D, E> void deliverWithCallback(AuthResponse resp, ResultCallback<D, E> listener);
}
