/*
 * Direction of a transaction. The deserializer treats CREDIT transfers as received and all others
 * as sent.
 */
package com.galnobex.mpsdk.api.io.transaction;

public enum TransactionOperationType2 {
    CREDIT, DEBIT
}
