/*
 * Adds a one-argument factory that builds an AtmBalanceCheckTransaction from a BaseTransaction by
 * copying its sixteen properties one by one; the JvmName fixes the Java facade class name.
 */
@file:JvmName("AtmBalanceCheckTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * The payload map is passed by reference, so the new object and the source share and see each
 * other's map changes.
 */
operator fun AtmBalanceCheckTransaction.Companion.invoke(baseTransaction: BaseTransaction) = AtmBalanceCheckTransaction(
    id = baseTransaction.id,
    key = baseTransaction.key,
    timestamp = baseTransaction.timestamp,
    mccCode = baseTransaction.mccCode,
    operationType = baseTransaction.operationType,
    type = baseTransaction.type,
    amount = baseTransaction.amount,
    status = baseTransaction.status,
    previousTransactionKey = baseTransaction.previousTransactionKey,
    description = baseTransaction.description,
    descriptionDetails = baseTransaction.descriptionDetails,
    hidden = baseTransaction.hidden,
    fee = baseTransaction.fee,
    statusReason = baseTransaction.statusReason,
    rateFee = baseTransaction.rateFee,
    payload = baseTransaction.payload
)
