package com.sylatix.mpsdk.interfaces;

import com.sylatix.mpsdk.componentinterface.Card;

/**
 * Tells the SDK the state of the consumer device CVM (the user's PIN or biometric check).
 */
public interface CdCvmStatusProvider {
    boolean isCdCvmEnabled();

    long getTimeOfLastSuccessfulCdCvm();

    boolean isCdCvmSuccessful(Card card);

    boolean isCdCvmBlocked();
}
