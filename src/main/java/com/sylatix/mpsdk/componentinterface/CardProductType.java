package com.sylatix.mpsdk.componentinterface;

/**
 * Product type of a digitized card.
 */
public enum CardProductType {
    COMMERCIAL, CREDIT, DEBIT, PREPAID, UNKNOWN
}
