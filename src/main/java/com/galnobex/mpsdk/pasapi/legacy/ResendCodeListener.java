/*
 * Callback contract for resending a code, with one method per outcome and onError for any other
 * failure.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import com.galnobex.mpsdk.api.io.ErrorListener;
import com.galnobex.mpsdk.api.io.MPSDKError;

public interface ResendCodeListener extends ErrorListener {
    @Override // com.galnobex.mpsdk.api.io.ErrorListener
    void onError(MPSDKError mPSDKError);

    void onExpiredCode();

    void onPhoneIneligible();

    void onResendLimitReached();

    void onSuccess();
}
