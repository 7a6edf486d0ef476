/*
 * Final checked exception that adds no fields of its own, so catching code can tell it apart only
 * by its type.
 */
package com.pelvania.beat.data.exception;

public final class DenyDeleteCommentException extends Exception {

  public DenyDeleteCommentException() {
    super();
  }

  public DenyDeleteCommentException(String message) {
    super(message);
  }

  public DenyDeleteCommentException(String message, Throwable cause) {
    super(message, cause);
  }

  public DenyDeleteCommentException(Throwable cause) {
    super(cause);
  }
}
