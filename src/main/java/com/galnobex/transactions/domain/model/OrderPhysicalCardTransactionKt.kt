/*
 * Lets callers write OrderPhysicalCardTransaction(base) to turn any BaseTransaction into this
 * concrete type by mapping its sixteen properties one to one. JvmName sets the class name Java
 * callers use for these top-level functions.
 */
@file:JvmName("OrderPhysicalCardTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * No field is changed or checked, so nullable values such as mccCode stay null.
 */
operator fun OrderPhysicalCardTransaction.Companion.invoke(baseTransaction: BaseTransaction) = OrderPhysicalCardTransaction(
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
)
