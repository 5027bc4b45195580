/*
 * Captures a transaction log entry in the constructor: the unpredictable number and the
 * transaction id become hex strings, and the other values are copied as they are. Getters return
 * the stored fields. A null byte array stays null.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.utils.bytes.ByteArray;

/**
 * Stored form of a transaction log entry; its byte values as hex text, so plain JSON reads them
 * back.
 */
public class TransactionLogJson {

    public String tokenUniqueReference;
    public String unpredictableNumber;
    /**
     * Date and amount are kept as raw longs, with no unit or scale applied here.
     */
    public long date;
    public long amount;
    public int currencyCode;
    /**
     * A single byte, copied without encoding.
     */
    public byte cryptogramFormat;
    public String transactionId;

    /**
     * Leaves the strings null and the numbers zero for a JSON reader to fill.
     */
    public TransactionLogJson() {
    }

    public TransactionLogJson(String tokenUniqueReference, byte[] unpredictableNumber, long date, long amount,
                              int currencyCode, byte cryptogramFormat, byte[] transactionId) {
        this.tokenUniqueReference = tokenUniqueReference;
        this.unpredictableNumber = unpredictableNumber == null ? null : ByteArray.of(unpredictableNumber).toHexString();
        this.date = date;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.cryptogramFormat = cryptogramFormat;
        this.transactionId = transactionId == null ? null : ByteArray.of(transactionId).toHexString();
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public String getUnpredictableNumber() {
        return unpredictableNumber;
    }

    public long getDate() {
        return date;
    }

    public long getAmount() {
        return amount;
    }

    public int getCurrencyCode() {
        return currencyCode;
    }

    public byte getCryptogramFormat() {
        return cryptogramFormat;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
