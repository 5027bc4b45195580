package com.sylatix.mpsdk.componentinterface.database.exception;

/**
 * The SDK's database could not be read or written.
 */
public class LdeUncheckedException extends RuntimeException {

    public LdeUncheckedException() {
        super();
    }

    public LdeUncheckedException(String message) {
        super(message);
    }
}
