package com.sylatix.mchipengine.cryptogram;

/**
 * Extends Exception directly, so catching MchipEngineCheckedException does not catch it.
 */
public class CryptogramGenerationException extends Exception {
    /**
     * Default Constructor.
     *
     * @param message The Message enclosed in the Exception.
     */
    public CryptogramGenerationException(final String message) {
        super(message);
    }
}
