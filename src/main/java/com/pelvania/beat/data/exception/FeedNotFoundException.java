/*
 * Final checked exception that carries just an optional message and cause, passed unchanged to the
 * Exception constructors.
 */
package com.pelvania.beat.data.exception;

public final class FeedNotFoundException extends Exception {

  public FeedNotFoundException() {
    super();
  }

  public FeedNotFoundException(String message) {
    super(message);
  }

  public FeedNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }

  public FeedNotFoundException(Throwable cause) {
    super(cause);
  }
}
