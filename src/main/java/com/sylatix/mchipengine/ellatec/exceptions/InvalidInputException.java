package com.sylatix.mchipengine.ellatec.exceptions;

/**
 * NullInputException extends this, so catching it also catches null-input failures.
 */
public class InvalidInputException extends MchipEngineCheckedException {
    /**
     * Constructor.
     *
     * @param message The Message enclosed in the Exception.
     */
    public InvalidInputException(final String message) {
        super(message);
    }
}
