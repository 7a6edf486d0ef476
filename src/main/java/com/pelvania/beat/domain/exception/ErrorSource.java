/*
 * Contract for any object that exposes an Exception through getException.
 */
package com.pelvania.beat.domain.exception;

public interface ErrorSource {

    Exception getException();

}
