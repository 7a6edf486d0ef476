/*
 * Adapts a platform Authorizer and a downstream AuthDispatcher to the AuthDispatcher contract. The
 * two authorize methods start the platform login, turn its AuthListener events into the caller's
 * DataCallback or ResultCallback calls, and pass a successful AuthResponse to the downstream
 * dispatcher's matching deliver method. authorizeWithResult and both deliver methods forward
 * straight to the downstream dispatcher and never touch the authorizer.
 */
package com.pelvania.beat.umeng;

class AuthDelegate implements AuthDispatcher {
    private Authorizer authorizer;
    private AuthDispatcher dispatcher;

    AuthDelegate(Authorizer auth, AuthDispatcher dispatcher) {
        this.authorizer = auth;
        this.dispatcher = dispatcher;
    }

    @Override
    public <D, E> void authorizeWithListener(final AuthRequest auth, final DataCallback<D, E> listener) {
        // Start is reported here, before authorize runs, and the AuthListener.onStart below is
        // empty, so the caller sees it once. With the authorizers shown, the type read here is
        // still the caller's own, because they set 1, 2 or 3 only inside authorize.
        if (listener != null) listener.onStart(auth.getAuthType());
        authorizer.authorize(auth, new AuthListener() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(AuthResponse result) {
                // Success is handed on even when listener is null; only the start, error and
                // cancel paths check for null here.
                dispatcher.deliverWithListener(result, listener);
            }

            // E must be AuthException or a supertype, as in authorizeWithCallback.
            @SuppressWarnings("unchecked")
            @Override
            public void onError(Throwable t) {
                if (listener != null) listener.onError(auth.getAuthType(), (E) new AuthException(t.getMessage()));
            }

            @Override
            public void onCancel() {
                if (listener != null) listener.onCancel(auth.getAuthType());
            }
        });
    }

    @Override
    public <D, E> void authorizeWithCallback(AuthRequest auth, final ResultCallback<D, E> callback) {
        authorizer.authorize(auth, new AuthListener() {
            @Override
            public void onStart() {
                if (callback != null) callback.onStart();
            }

            @Override
            public void onSuccess(AuthResponse result) {
                dispatcher.deliverWithCallback(result, callback);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onError(Throwable t) {
                if (callback != null) callback.onError((E) new AuthException(t.getMessage()));
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }
        });
    }

    @Override
    public <D, E> void authorizeWithResult(AuthRequest auth, ValueCallback<D, E> callback) {
        dispatcher.authorizeWithResult(auth, callback);
    }

    @Override
    public <D, E> void deliverWithListener(AuthResponse resp, DataCallback<D, E> listener) {
        dispatcher.deliverWithListener(resp, listener);
    }

    @Override
    public <D, E> void deliverWithCallback(AuthResponse resp, ResultCallback<D, E> callback) {
        dispatcher.deliverWithCallback(resp, callback);
    }
}
