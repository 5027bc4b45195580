package com.sylatix.mchipengine.ellatec.exceptions;

public class InvalidTagException extends MchipEngineCheckedException {
    /**
     * Constructor.
     *
     * @param message The Message enclosed in the Exception.
     */
    public InvalidTagException(final String message) {
        super(message);
    }

    /**
     * Constructor.
     */
    public InvalidTagException() {
        // The no-argument form carries an empty message rather than null.
        super("");
    }
}
