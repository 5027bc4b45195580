/*
 * Signals that the M/Chip engine declined a transaction; it carries an optional message and no
 * other data.
 */
package com.sylatix.mchipengine.walletinterface.walletexceptions;

/**
 * The M/Chip engine declined the transaction.
 */
public class TransactionDeclinedException extends Exception {

    public TransactionDeclinedException() {
        super();
    }

    public TransactionDeclinedException(String message) {
        super(message);
    }
}
