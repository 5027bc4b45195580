/*
 * Receives a funds check result through onReceivedInfo, or an error through onError.
 */
package com.galnobex.mpsdk.api.io;

public interface AvailableFundsListener extends ErrorListener {
  @Override // com.galnobex.mpsdk.api.io.ErrorListener
  void onError(MPSDKError mPSDKError);

  void onReceivedInfo(AvailableFundsInfo availableFundsInfo);
}
