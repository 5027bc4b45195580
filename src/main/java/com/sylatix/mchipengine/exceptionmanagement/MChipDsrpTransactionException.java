package com.sylatix.mchipengine.exceptionmanagement;

import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;

import app.cvm.TransactionErrorKind;

import errors.FailureReason;

/**
 * Overrides checkDeclined, so every DSRP failure reaches the wallet as a declined transaction.
 */
public class MChipDsrpTransactionException extends MChipEngineException {
    /**
     * Creates new MChipDsrpTransactionException from a TransactionErrorKind and an error code.
     *
     * @param category  TransactionErrorKind object
     * @param errorCode int value
     */
    public MChipDsrpTransactionException(final TransactionErrorKind category, final int errorCode) {
        // The message is this fixed text whatever the arguments. The category is set, so
        // getCategory returns it directly.
        super(category, "Unable to build DSRP output");
    }

    /**
     * Creates new MChipDsrpTransactionException from a FailureReason.
     *
     * @param errorCode FailureReason object
     */
    public MChipDsrpTransactionException(final FailureReason errorCode) {
        super(errorCode);
    }

    /**
     * Creates new MChipDsrpTransactionException from a FailureReason and an error code.
     *
     * @param errorCode FailureReason object
     * @param errorCode2 int value
     */

    public MChipDsrpTransactionException(final FailureReason errorCode, final int errorCode2) {
        // Fixed cryptogram message. The category stays null, so getCategory derives it from the
        // reason.
        super(errorCode, "Error during Cryptogram computation");
    }

    /**
     * Creates new MChipDsrpTransactionException from a TransactionErrorKind.
     *
     * @param category TransactionErrorKind object
     */
    public MChipDsrpTransactionException(final TransactionErrorKind category) {
        super(category);
    }

    /**
     * @throws TransactionDeclinedException TransactionDeclinedException object
     */
    @Override
    public final void checkDeclined() throws TransactionDeclinedException {
        // Only the message text is carried over, so errorCode and category are not passed to the
        // wallet exception.
        throw new TransactionDeclinedException(getMessage());
    }
}
