/*
 * Unchecked exception that wraps a caller's message with the underlying exception as its cause.
 */
package com.galnobex.mpsdk.api;

public class MPSDKException extends RuntimeException {
  public MPSDKException(String string, Exception e) {
    super(string, e);
  }
}
