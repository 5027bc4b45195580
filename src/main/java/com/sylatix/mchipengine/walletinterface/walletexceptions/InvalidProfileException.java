package com.sylatix.mchipengine.walletinterface.walletexceptions;

/**
 * The card profile cannot be used by the M/Chip engine.
 */
public class InvalidProfileException extends Exception {

    public InvalidProfileException() {
        super();
    }

    public InvalidProfileException(String message) {
        super(message);
    }
}
