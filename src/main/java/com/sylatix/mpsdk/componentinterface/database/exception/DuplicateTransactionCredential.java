package com.sylatix.mpsdk.componentinterface.database.exception;

/**
 * A transaction credential with the same card id and ATC is already stored.
 */
public class DuplicateTransactionCredential extends LdeUncheckedException {
    public final String cardId;
    public final int atc;

    public DuplicateTransactionCredential(String cardId, int atc, String message) {
        super(message);
        this.cardId = cardId;
        this.atc = atc;
    }
}
