package com.galnobex.mpsdk.firebase.message;

/** A transfer update whose status is PENDING (held back, e.g. by the KYC level 1 limit). */
public class PendingTransactionUpdate extends TransactionUpdate {
}
