package com.galnobex.transactions.domain.model

/**
 * Lets callers write ReferralTransaction(baseTransaction) like a constructor. Copies every
 * BaseTransaction field one to one, and the payload map is shared, not copied.
 */
operator fun ReferralTransaction.Companion.invoke(
    baseTransaction: BaseTransaction
): ReferralTransaction = ReferralTransaction(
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
