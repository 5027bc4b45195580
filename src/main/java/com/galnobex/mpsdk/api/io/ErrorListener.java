/*
 * Base callback that other listeners extend to receive an MPSDKError.
 */
package com.galnobex.mpsdk.api.io;

public interface ErrorListener {
  void onError(MPSDKError mPSDKError);
}
