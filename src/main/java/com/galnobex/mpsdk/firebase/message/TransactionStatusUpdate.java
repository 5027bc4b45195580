package com.galnobex.mpsdk.firebase.message;

import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2;

/** A transaction's key with its new status, as stored by the payment module. */
public interface TransactionStatusUpdate {
    String getKey();

    TransactionStatus2 getStatus();
}
