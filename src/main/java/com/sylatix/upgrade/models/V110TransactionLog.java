/*
 * Holds one stored transaction log for a card: the card ID, timestamp, ATC and date as strings,
 * and the transaction ID and log body as raw bytes, all fixed at construction.
 */
package com.sylatix.upgrade.models;

/**
 * Holds the data of a stored transaction log.
 */
public class V110TransactionLog {

    private final String cardId;
    private final String transactionTimestamp;
    private final String transactionAtc;
    private final String transactionDate;
    private final byte[] transactionId;
    private final byte[] transactionLog;

    /**
     * The first four parameters are all String and the last two are both byte[], so the compiler
     * cannot catch a swap inside either group; pass them in the declared order.
     */
    public V110TransactionLog(String pCardId,
                              String pTransactionTimestamp,
                              String pTransactionAtc,
                              String pTransactionDate,
                              byte[] pTransactionId,
                              byte[] pTransactionLog) {
        cardId = pCardId;
        transactionTimestamp = pTransactionTimestamp;
        transactionAtc = pTransactionAtc;
        transactionDate = pTransactionDate;
        transactionId = pTransactionId;
        transactionLog = pTransactionLog;
    }

    public String getCardId() {
        return cardId;
    }

    public byte[] getTransactionId() {
        return transactionId;
    }

    public byte[] getTransactionLog() {
        return transactionLog;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }
}
