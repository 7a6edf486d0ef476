/*
 * Checked exception that AuthDelegate builds from a platform error's message.
 */
package com.pelvania.beat.umeng;

public class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }
}
