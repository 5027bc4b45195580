@file:JvmName("RevertTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * Builds a [RevertTransaction] carrying over all fields of the given [baseTransaction].
 */
operator fun RevertTransaction.Companion.invoke(baseTransaction: BaseTransaction) =
    RevertTransaction(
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
        baseTransaction.payload
    )
