/*
 * Engine exception built from a reason but given a fixed busy-and-retry message. It always
 * converts to a transaction decline.
 */
package com.sylatix.mchipengine.exceptionmanagement;

import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;

import errors.FailureReason;

public class MchipEngineBusyException extends MChipEngineException {

    /**
     * Creates new MchipEngineBusyException from a FailureReason.
     *
     * @param error FailureReason object
     */
    public MchipEngineBusyException(final FailureReason error) {
        super(error, "MChipEngine is currently processing another transaction."
                + " Please try after some time");
    }

    /**
     * @throws TransactionDeclinedException TransactionDeclinedException object
     */
    @Override
    public final void checkDeclined() throws TransactionDeclinedException {
        // The decline carries the fixed retry text rather than the reason's name. checkProfile
        // stays the inherited no-op.
        throw new TransactionDeclinedException(getMessage());
    }
}
