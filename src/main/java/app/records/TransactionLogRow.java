/*
 * Fields are public and unchecked; each starts null until a caller assigns it.
 */
package app.records;

/**
 * One row of transaction_logs.
 */
public class TransactionLogRow {
    public String transactionLogId;

    public String timeStamp;

    public String transactionId;

    public String cardId;

    public String logVersion;

    public byte[] transactionData;

    public byte[] checksum;
}
