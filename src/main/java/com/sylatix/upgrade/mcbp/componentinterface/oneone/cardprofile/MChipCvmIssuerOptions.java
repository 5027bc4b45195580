/*
 * Eight boolean getters, four for Ack and four matching ones for Pin, covering whether a currency
 * is provided, automatic reset by the application, and pre-entry.
 */
package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

public interface MChipCvmIssuerOptions {

    boolean getAckAlwaysRequiredIfCurrencyNotProvided();
    boolean getAckAlwaysRequiredIfCurrencyProvided();
    boolean getAckAutomaticallyResetByApplication();
    boolean getAckPreEntryAllowed();
    boolean getPinAlwaysRequiredIfCurrencyNotProvided();
    boolean getPinAlwaysRequiredIfCurrencyProvided();
    boolean getPinAutomaticallyResetByApplication();
    boolean getPinPreEntryAllowed();
}
