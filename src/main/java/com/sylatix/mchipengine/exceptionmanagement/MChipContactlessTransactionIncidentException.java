package com.sylatix.mchipengine.exceptionmanagement;

import errors.FailureReason;

/**
 * Built only from a FailureReason, so getCategory always maps it through the reason switch.
 */
public class MChipContactlessTransactionIncidentException extends MChipEngineException {

    /**
     * Creates new MChipContactlessTransactionIncidentException from a FailureReason.
     *
     * @param errorCode FailureReason object
     */
    public MChipContactlessTransactionIncidentException(final FailureReason errorCode) {
        super(errorCode);
    }
}
