/*
 * Direction of a transaction's money movement: credit or debit.
 */
package com.galnobex.transactions.domain.model

enum class TransactionOperationType {
    CREDIT,
    DEBIT
}
