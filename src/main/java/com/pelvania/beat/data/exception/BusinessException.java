package com.pelvania.beat.data.exception;

/**
 * Checked exception for a request the server refused for a business reason. The message is the
 * server's own text and is shown to the user as it is.
 */
public final class BusinessException extends Exception {

  public BusinessException() {
    super();
  }

  public BusinessException(String message) {
    super(message);
  }
}
