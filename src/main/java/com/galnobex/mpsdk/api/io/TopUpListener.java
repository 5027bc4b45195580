/*
 * Top-up outcomes: completed, 3-D Secure needed with a string argument, service limit exceeded,
 * KYC level-one limit reached, or an error.
 */
package com.galnobex.mpsdk.api.io;

public interface TopUpListener extends ErrorListener {
    @Override // com.galnobex.mpsdk.api.io.ErrorListener
    void onError(MPSDKError mPSDKError);

    void onExceededServiceLimit();

    void onKycL1LimitReached();

    void onTopUp();

    void onTopUpWith3DSecure(String str);
}
