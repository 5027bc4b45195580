/*
 * Builds P2P receive and send transactions from a BaseTransaction by copying each shared property
 * and adding the side-specific party. Each builder is an invoke operator on the model's companion,
 * so Kotlin callers write P2PSendTransaction(base, recipient, limitParty) like a constructor call.
 * JvmName exposes them to Java as static methods of P2PTransactionKt.
 */
@file:JvmName("P2PTransactionKt")

package com.galnobex.transactions.domain.model

/**
 * Copies every BaseTransaction field by name, so constructor parameter order does not matter here;
 * sender is the only new value.
 */
operator fun P2PReceiveTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    sender: P2PTransactionSender
): P2PReceiveTransaction =
    P2PReceiveTransaction(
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

/**
 * Same copy as the receive builder; p2pReachedLimitParty passes through unchanged, null included,
 * and the payload map instance is shared with the base rather than copied.
 */
operator fun P2PSendTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    recipient: P2PTransactionReceiver,
    p2pReachedLimitParty: P2PReachedLimitParty?
): P2PSendTransaction =
    P2PSendTransaction(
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
        recipient = recipient,
        p2pReachedLimitParty = p2pReachedLimitParty
    )
