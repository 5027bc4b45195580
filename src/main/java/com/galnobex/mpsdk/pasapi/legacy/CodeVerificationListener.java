/*
 * Callback contract for verifying a code, with one method per outcome; success carries the card
 * status and a flag, and any other failure goes to onError.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import app.status.CardStatus;

import com.galnobex.mpsdk.api.io.ErrorListener;
import com.galnobex.mpsdk.api.io.MPSDKError;

public interface CodeVerificationListener extends ErrorListener {
    @Override // com.galnobex.mpsdk.api.io.ErrorListener
    void onError(MPSDKError mPSDKError);

    void onExpiredCode();

    void onIncorrectCode();

    void onIncorrectCodeRetriesExceeded();

    void onPhoneIneligible();

    void onSuccess(CardStatus cardStatus, boolean z);
}
