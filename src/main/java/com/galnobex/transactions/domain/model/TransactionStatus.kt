/*
 * Lifecycle states a transaction can be in, from pending to reversed.
 */
package com.galnobex.transactions.domain.model

enum class TransactionStatus {
    PENDING,
    PROCESSED,
    DECLINED,
    CANCELED,
    REVERSED,
}
