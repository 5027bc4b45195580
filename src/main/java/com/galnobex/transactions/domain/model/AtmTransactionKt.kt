/*
 * Lets callers write AtmTransaction(base) to build one from any BaseTransaction.
 */
@file:JvmName("AtmTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * Arguments are positional and must follow the constructor's order; several share a type (String,
 * BigDecimal), so a swap would still compile.
 */
operator fun AtmTransaction.Companion.invoke(baseTransaction: BaseTransaction) = AtmTransaction(
    baseTransaction.id,
    baseTransaction.key,
    baseTransaction.timestamp,
    baseTransaction.mccCode,
    baseTransaction.operationType,
    baseTransaction.type,
    baseTransaction.amount,
    baseTransaction.status,
    baseTransaction.previousTransactionKey,
    baseTransaction.description,
    baseTransaction.descriptionDetails,
    baseTransaction.hidden,
    baseTransaction.fee,
    baseTransaction.statusReason,
    baseTransaction.rateFee,
    baseTransaction.payload,
)
