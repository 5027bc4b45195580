package com.sylatix.mchipengine.ellatec.exceptions;

/**
 * Can be caught through MchipEngineCheckedException along with the other exceptions in this
 * package.
 */
public class InvalidLengthException extends MchipEngineCheckedException {
    /**
     * Constructor.
     *
     * @param message The Message enclosed in the Exception.
     */
    public InvalidLengthException(final String message) {
        super(message);
    }
}
