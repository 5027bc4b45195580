package com.sylatix.mpsdk.walletusabilitylayer.config;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.CredentialsReplenishmentPolicy;

/**
 * This class is used by the wallet SDK to check whether it should ask for more digital
 * secure cards or not.
 */

public class WulCredentialsReplenishmentPolicy implements CredentialsReplenishmentPolicy {

    /**
     * This is normally the replenishment threshold from WalletConfiguration.
     */
    private final int mKeyThresholdLimit;


    /**
     * Constructor.
     *
     * @param keyThresholdLimit the number of available credentials below which new ones are requested
     */

    public WulCredentialsReplenishmentPolicy(final int keyThresholdLimit) {
        mKeyThresholdLimit = keyThresholdLimit;
    }


    /**
     * Determines whether it is time to request new credentials, i.e. whether the number of
     * credentials available on the card has fallen below the threshold.
     *
     * @param card Card object
     * @return true if we should request new digital secure cards
     */
    @Override
    public boolean shouldRequestNewCredentials(final Card card) {

        // The comparison is strict. With a threshold of 3, having 3 credentials returns false and
        // having 2 returns true.
        return card.getNumberOfAvailableCredentials() < mKeyThresholdLimit;
    }
}
