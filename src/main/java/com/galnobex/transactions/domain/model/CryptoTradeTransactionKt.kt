/*
 * Builds a CryptoTradeTransaction from any BaseTransaction plus trade details through an operator
 * invoke on the companion. JvmName fixes the Java class name that holds this top-level function.
 */
@file:JvmName("CryptoTradeTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * Copies each base field one to one, so payload refers to the same map as the base. Passing null
 * details yields a transaction without trade data.
 */
operator fun CryptoTradeTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    cryptoTradeDetails: CryptoTradeTransactionDetails?,
) = CryptoTradeTransaction(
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
    cryptoTradeDetails = cryptoTradeDetails
)
