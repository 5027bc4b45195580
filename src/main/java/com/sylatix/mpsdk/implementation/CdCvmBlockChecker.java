package com.sylatix.mpsdk.implementation;

import android.support.v4.media.c_2;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.interfaces.CdCvmStatusProvider;
import com.sylatix.mpsdk.utils.log.LogUtils;

import wallet.CdCvmBlockedChecker;

/**
 * The Class CdCvmBlockChecker.
 */
public final class CdCvmBlockChecker implements CdCvmBlockedChecker {

    /**
     * The Log utils.
     */
    public final LogUtils log = c_2.d(CdCvmBlockChecker.class, "SDK | ");

    /**
     * The Cd cvm status provider.
     */
    public final CdCvmStatusProvider cdCvmStatusProvider;

    /**
     * The Card.
     */
    public final Card card;

    /**
     * Constructor to initialize the CdCvmStatusProvider and the card.
     *
     * @param statusProvider the status provider
     * @param card           the card
     */
    public CdCvmBlockChecker(
            final CdCvmStatusProvider statusProvider, final Card card) {
        this.cdCvmStatusProvider = statusProvider;
        this.card = card;
    }

    @Override
    public boolean isCdCvmBlocked() {
        log.beginLog("isCdCvmBlocked");
        // The status provider is asked again on every call, so the result reflects its current
        // state with nothing cached.
        boolean cdCvmBlocked = cdCvmStatusProvider.isCdCvmBlocked();
        log.debugLog("CdCvmBlocked= " + cdCvmBlocked);
        log.endLog("isCdCvmBlocked");
        return cdCvmBlocked;
    }
}
