/*
 * The JVM name pins Java callers to FeeTransactionKt; it matches Kotlin's default for this file
 * name. The one function here builds a FeeTransaction from another transaction's base data and the
 * fee-specific values.
 */
@file:JvmName("FeeTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * Copies all sixteen BaseTransaction properties field by field, then adds the fee info and both
 * localisation keys. The payload map passes as the same reference, so later changes to it show
 * through both objects.
 */
operator fun FeeTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    feeInfo: FeeTransactionInfo,
    localisedDescriptionKey: String,
    localisedDescriptionDetailsKey: String
): FeeTransaction = FeeTransaction(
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
    feeInfo = feeInfo,
    localisedDescriptionKey = localisedDescriptionKey,
    localisedDescriptionDetailsKey = localisedDescriptionDetailsKey
)
