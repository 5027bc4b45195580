package com.sylatix.mchipengine.exceptionmanagement;

import errors.FailureReason;

/**
 * Inherits the no-op checkProfile and checkDeclined, so neither turns it into a wallet exception.
 * getCategory derives its kind from the FailureReason.
 */
public class MChipContactlessTransactionErrorException extends MChipEngineException {

    /**
     * Creates new MChipContactlessTransactionErrorException from a FailureReason.
     *
     * @param errorCode FailureReason object
     */
    public MChipContactlessTransactionErrorException(final FailureReason errorCode) {
        super(errorCode);
    }

    /**
     * Creates new MChipContactlessTransactionErrorException from a FailureReason.
     *
     * @param errorCode FailureReason object
     * @param message   String object
     */
    public MChipContactlessTransactionErrorException(final FailureReason errorCode,
                                                     final String message) {
        super(errorCode, message);
    }
}
