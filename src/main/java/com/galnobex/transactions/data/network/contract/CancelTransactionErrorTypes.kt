/*
 * Error codes that a cancel-transaction request can report.
 */
package com.galnobex.transactions.data.network.contract

enum class CancelTransactionErrorTypes {
    SERVICE_LIMIT_REACHED,
    ACCOUNT_LOCKED
}
