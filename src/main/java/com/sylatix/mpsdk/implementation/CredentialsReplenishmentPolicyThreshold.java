package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.CredentialsReplenishmentPolicy;

/**
 * The SDK's default replenishment policy: new credentials are asked for once fewer than the
 * threshold are left (the wallet configuration's default threshold).
 */
final class CredentialsReplenishmentPolicyThreshold implements CredentialsReplenishmentPolicy {

    private static final int THRESHOLD = 3;

    @Override
    public boolean shouldRequestNewCredentials(Card card) {
        return card.getNumberOfAvailableCredentials() < THRESHOLD;
    }
}
