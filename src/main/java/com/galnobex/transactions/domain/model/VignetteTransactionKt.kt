/*
 * Adds a constructor-like factory on VignetteTransaction's companion that builds a vignette
 * transaction from any BaseTransaction plus its vignette info.
 */
package com.galnobex.transactions.domain.model

/**
 * `invoke` copies each base property field by field, so a new required VignetteTransaction
 * parameter must also be listed here.
 */
operator fun VignetteTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    vignette: VignetteTransactionInfo
): VignetteTransaction =
    VignetteTransaction(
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
        vignette = vignette
    )
