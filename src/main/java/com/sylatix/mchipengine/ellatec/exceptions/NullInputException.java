package com.sylatix.mchipengine.ellatec.exceptions;

/**
 * Existing catches of InvalidInputException also receive these null-input cases.
 */
public class NullInputException extends InvalidInputException {
    /**
     * Constructor.
     *
     * @param message The Message enclosed in the Exception.
     */
    public NullInputException(final String message) {
        super(message);
    }
}
