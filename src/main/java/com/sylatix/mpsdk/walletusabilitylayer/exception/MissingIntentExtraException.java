package com.sylatix.mpsdk.walletusabilitylayer.exception;

/**
 * An exception while a required Intent extra is missing
 *
 */
public final class MissingIntentExtraException extends Exception {

    /**
     * A null message gives "Missing Intent extra: null".
     */
    public MissingIntentExtraException(final String message) {
        super("Missing Intent extra: " + message);
    }

}
