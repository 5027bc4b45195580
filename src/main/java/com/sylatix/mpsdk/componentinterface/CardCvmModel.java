package com.sylatix.mpsdk.componentinterface;

/**
 * How the card asks for the consumer device CVM.
 */
public enum CardCvmModel {
    CARD_LIKE, CDCVM_ALWAYS, FLEXIBLE_CDCVM, UNKNOWN
}
