/*
 * Builds a RefundTransaction from any BaseTransaction. It copies the sixteen shared properties one
 * to one and adds a merchant name. JvmName fixes the Java class name that holds this top-level
 * function.
 */
@file:JvmName("RefundTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * This operator invoke on the companion is called with constructor syntax. The payload map is
 * passed as the same instance, so later edits through either object are seen by both. A null
 * merchantName is stored as is.
 */
operator fun RefundTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    merchantName: String?
): RefundTransaction = RefundTransaction(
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
    payload = baseTransaction.payload,
    merchantName = merchantName,
)
