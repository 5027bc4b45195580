package com.sylatix.mpsdk.componentinterface;

/**
 * Where a payment takes place: a contactless terminal, a remote (DSRP) or a QR code payment.
 */
public enum PaymentContext {
    CONTACTLESS, DSRP, QRC
}
