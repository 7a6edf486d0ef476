/*
 * Authorizer that completes synchronously and without any outside service: it sets the request's
 * auth type, signals start, and then reports success with a response whose open id is the
 * request's state, so a caller can pass a value such as a phone number straight through.
 */
package com.pelvania.beat.presentation.module.account.login;

import com.pelvania.beat.umeng.AuthListener;
import com.pelvania.beat.umeng.AuthRequest;
import com.pelvania.beat.umeng.AuthResponse;
import com.pelvania.beat.umeng.Authorizer;

final class DirectAuthProvider implements Authorizer {
    @Override
    public void authorize(AuthRequest request, AuthListener listener) {
        request.setAuthType(0);
        listener.onStart();
        AuthResponse response = new AuthResponse(0);
        response.setOpenId(request.getState());
        listener.onSuccess(response);
    }
}
