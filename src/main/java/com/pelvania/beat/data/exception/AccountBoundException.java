/*
 * Checked exception with the four standard constructors, so callers can supply a message, a cause,
 * both or neither.
 */
package com.pelvania.beat.data.exception;

public final class AccountBoundException extends Exception {

  public AccountBoundException() {
    super();
  }

  public AccountBoundException(String message) {
    super(message);
  }

  public AccountBoundException(String message, Throwable cause) {
    super(message, cause);
  }

  public AccountBoundException(Throwable cause) {
    super(cause);
  }
}
