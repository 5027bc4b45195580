/*
 * Request body that names the transaction to cancel by its key.
 */
package com.galnobex.transactions.data.network.contract

data class CancelTransactionBody(val transactionKey: String)
