/*
 * Holds the one Exception given at construction and returns it unchanged from getException, null
 * included.
 */
package com.pelvania.beat.domain.exception;

public class ErrorWrapper implements ErrorSource {
    private final Exception e;

    public ErrorWrapper(Exception exception) {
        this.e = exception;
    }

    @Override
    public Exception getException() {
        return e;
    }
}
