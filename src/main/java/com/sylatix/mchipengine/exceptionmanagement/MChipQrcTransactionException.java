package com.sylatix.mchipengine.exceptionmanagement;

import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;

import app.cvm.TransactionErrorKind;

import errors.FailureReason;

/**
 * As with the DSRP variant, every failure reaches the wallet as a declined transaction.
 */
public class MChipQrcTransactionException extends MChipEngineException {

    /**
     * Creates new MChipQrcTransactionException from a TransactionErrorKind and an error code.
     *
     * @param category  TransactionErrorKind object
     * @param errorCode int value
     */
    public MChipQrcTransactionException(final TransactionErrorKind category, final int errorCode) {
        // The message is this fixed text whatever the int argument. The category is set, so
        // getCategory returns it directly.
        super(category, "Unable to build QRC output");
    }

    /**
     * Creates new MChipQrcTransactionException from a FailureReason.
     *
     * @param errorCode FailureReason object
     */
    public MChipQrcTransactionException(final FailureReason errorCode) {
        // The category stays null here, so getCategory maps the reason.
        super(errorCode);
    }

    /**
     * Creates new MChipQrcTransactionException from a FailureReason.
     *
     * @param errorCode FailureReason object
     * @param errorMsg  String object
     */
    public MChipQrcTransactionException(final FailureReason errorCode, final String errorMsg) {
        super(errorCode, errorMsg);
    }

    /**
     * Creates new MChipQrcTransactionException from a TransactionErrorKind.
     *
     * @param category TransactionErrorKind object
     */
    public MChipQrcTransactionException(final TransactionErrorKind category) {
        super(category);
    }

    /**
     * @throws TransactionDeclinedException TransactionDeclinedException object
     */
    @Override
    public final void checkDeclined() throws TransactionDeclinedException {
        // Only the message is carried over, so the reason and category are dropped.
        throw new TransactionDeclinedException(getMessage());
    }
}
