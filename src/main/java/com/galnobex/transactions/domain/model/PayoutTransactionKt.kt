/*
 * Builds a PayoutTransaction from an existing BaseTransaction and a sender. JvmName sets the JVM
 * class that holds this top-level function.
 */
@file:JvmName("PayoutTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * Because this is an invoke operator on the companion, PayoutTransaction(base, sender) resolves
 * here rather than to the 17-argument constructor; the sixteen shared properties are copied one by
 * one, and payload passes the same HashMap reference.
 */
operator fun PayoutTransaction.Companion.invoke(
        baseTransaction: BaseTransaction,
        sender: P2PTransactionSender
    ) = PayoutTransaction(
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
        sender = sender
    )
