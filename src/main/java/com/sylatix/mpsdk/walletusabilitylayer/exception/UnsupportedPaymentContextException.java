package com.sylatix.mpsdk.walletusabilitylayer.exception;

/**
 * The card does not support the requested payment context.
 */
public final class UnsupportedPaymentContextException extends RuntimeException {

    public UnsupportedPaymentContextException(String message) {
        super(message);
    }
}
