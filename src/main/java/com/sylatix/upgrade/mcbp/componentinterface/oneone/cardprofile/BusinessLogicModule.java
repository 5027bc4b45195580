/*
 * Read-only accessors for a card profile's business logic settings: raw byte values, cardholder
 * validators, two int timeouts and the CVM option objects.
 */
package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

public interface BusinessLogicModule {

    byte[] getApplicationLifeCycleData();
    byte[] getCardLayoutDescription();
    String[] getCardholderValidators();
    int getCvmResetTimeout();
    int getDualTapResetTimeout();
    MagstripeCvmIssuerOptions getMagstripeCvmIssuerOptions();
    MChipCvmIssuerOptions getMchipCvmIssuerOptions();
    byte[] getSecurityWord();
}
