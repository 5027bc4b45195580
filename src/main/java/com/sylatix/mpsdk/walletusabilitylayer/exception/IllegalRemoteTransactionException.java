package com.sylatix.mpsdk.walletusabilitylayer.exception;

import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.DsrpTransaction;

/**
 * An exception to be thrown when DsrpTransaction is missing mandatory values
 *
 */
public final class IllegalRemoteTransactionException extends RuntimeException {

    /**
     * Calls toString on the transaction, so a null argument throws NullPointerException instead.
     */
    public IllegalRemoteTransactionException(DsrpTransaction dsrpTransaction) {
        super("DsrpTransaction missing mandatory values: " + dsrpTransaction.toString());
    }

}
