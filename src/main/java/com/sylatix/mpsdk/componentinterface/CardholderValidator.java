package com.sylatix.mpsdk.componentinterface;

/**
 * Who verifies the cardholder: the mobile PIN checked by the server, or the device's own CVM.
 */
public enum CardholderValidator {
    MOBILE_PIN, LOCALLY_VERIFIED_CDCVM
}
