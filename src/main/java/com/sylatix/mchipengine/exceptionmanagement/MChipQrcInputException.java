package com.sylatix.mchipengine.exceptionmanagement;

import errors.FailureReason;

/**
 * Overrides neither check method, so it never converts to a wallet exception.
 */
public class MChipQrcInputException extends MChipEngineException {

    /**
     * Creates new MChipQrcInputException from a FailureReason.
     *
     * @param errorCode FailureReason object
     */
    public MChipQrcInputException(final FailureReason errorCode) {
        super(errorCode);
    }
}
