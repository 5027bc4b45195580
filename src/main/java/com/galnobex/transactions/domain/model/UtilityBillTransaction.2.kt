package com.galnobex.transactions.domain.model

/**
 * Lets callers write UtilityBillTransaction(base, info). It copies every BaseTransaction field one
 * to one, so a new required field on the constructor must be passed here too.
 */
operator fun UtilityBillTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    utilityBill: UtilityBillTransactionInfo
): UtilityBillTransaction = UtilityBillTransaction(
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
    utilityBill = utilityBill
)
