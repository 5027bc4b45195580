/*
 * Builds a BrivatecTransaction from any BaseTransaction by passing each of its properties through
 * by name. JvmName fixes the class name Java callers see.
 */
@file:JvmName("BrivatecTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * Declared on the companion, so BrivatecTransaction(base) resolves here instead of to the
 * sixteen-argument constructor.
 */
operator fun BrivatecTransaction.Companion.invoke(baseTransaction: BaseTransaction) =
    with(baseTransaction) {
        BrivatecTransaction(
            id = id,
            key = key,
            timestamp = timestamp,
            mccCode = mccCode,
            operationType = operationType,
            type = type,
            amount = amount,
            status = status,
            previousTransactionKey = previousTransactionKey,
            description = description,
            descriptionDetails = descriptionDetails,
            hidden = hidden,
            fee = fee,
            rateFee = rateFee,
            statusReason = statusReason,
            payload = payload
        )
    }
