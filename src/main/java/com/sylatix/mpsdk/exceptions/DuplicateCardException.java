package com.sylatix.mpsdk.exceptions;

/**
 * A provisioned card is already in the SDK.
 */
public class DuplicateCardException extends RuntimeException {

    public DuplicateCardException() {
        super();
    }

    public DuplicateCardException(String message) {
        super(message);
    }
}
