package com.sylatix.mpsdk.componentinterface;

/**
 * Account type of a digitized card.
 */
public enum CardAccountType {
    CREDIT, DEBIT, UNKNOWN
}
