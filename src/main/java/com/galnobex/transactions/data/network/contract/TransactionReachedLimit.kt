/*
 * Kinds of limit that a transaction can report as reached.
 */
package com.galnobex.transactions.data.network.contract

enum class TransactionReachedLimit {
    KYC, SERVICE, KYC_L1
}
