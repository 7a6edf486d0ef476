/*
 * Checked exception that only forwards message and cause to Exception; unlike its sibling
 * exceptions it is not final, so it can be subclassed.
 */
package com.pelvania.beat.data.exception;

public class AccountChangeBindException extends Exception {

  public AccountChangeBindException() {
    super();
  }

  public AccountChangeBindException(String message) {
    super(message);
  }

  public AccountChangeBindException(String message, Throwable cause) {
    super(message, cause);
  }

  public AccountChangeBindException(Throwable cause) {
    super(cause);
  }
}
