package com.pelvania.beat.data.exception;

/**
 * Checked exception for a server reply with an unknown status or no usable body. It carries only an
 * optional message.
 */
public final class ServerException extends Exception {

  public ServerException() {
    super();
  }

  public ServerException(String message) {
    super(message);
  }
}
