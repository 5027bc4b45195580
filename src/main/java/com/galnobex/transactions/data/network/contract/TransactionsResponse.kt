/*
 * Wraps the list of transactions returned in one response.
 */
package com.galnobex.transactions.data.network.contract

data class TransactionsResponse(val transactions: List<TransactionResponse>)
