/*
 * Processing states stored in a transaction's status field and parcelled by constant name.
 */
package com.galnobex.mpsdk.api.io.transaction;

public enum TransactionStatus2 {
    PENDING, PROCESSED, DECLINED,
    CANCELED, REVERSED
}
