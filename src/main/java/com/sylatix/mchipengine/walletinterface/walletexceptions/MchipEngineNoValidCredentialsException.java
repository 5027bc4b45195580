package com.sylatix.mchipengine.walletinterface.walletexceptions;

/**
 * No valid transaction credentials are left for the M/Chip engine.
 */
public class MchipEngineNoValidCredentialsException extends Exception {

    public MchipEngineNoValidCredentialsException() {
        super();
    }

    public MchipEngineNoValidCredentialsException(String message) {
        super(message);
    }
}
