/*
 * Unchecked exception that rejects a PIN, either by its length against the 4-8 byte range or by
 * its value.
 */
package com.sylatix.mpsdk.walletusabilitylayer.exception;

public class IllegalPinException extends RuntimeException {
    public IllegalPinException(int pinSize) {
        super("Unsupported PIN length (" + pinSize +
                "). Required: 4-8 bytes");
    }

    public IllegalPinException(String pin) {
        super("Unsupported PIN: " + pin);
    }


}
