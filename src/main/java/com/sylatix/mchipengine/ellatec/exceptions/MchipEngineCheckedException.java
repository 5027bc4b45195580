package com.sylatix.mchipengine.ellatec.exceptions;

/**
 * Common checked base for this package, so catching it covers every subclass here.
 */
public class MchipEngineCheckedException extends Exception {
    /**
     * Constructor.
     *
     * @param message The Message enclosed in the Exception.
     */
    public MchipEngineCheckedException(final String message) {
        super(message);
    }
}
