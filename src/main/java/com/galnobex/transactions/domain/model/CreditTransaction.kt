/*
 * Invoke operators on the companions turn a generic BaseTransaction into a specific credit
 * transaction. Each copies the sixteen shared fields from the base and adds one type-specific
 * value. Callers can then write CreditInstallmentTransaction(base, info) as if it were a
 * constructor, and the base object is left unchanged.
 */
package com.galnobex.transactions.domain.model

/**
 * Disbursement variant: the added value is the sender name, and every other field is taken from
 * the base as is.
 */
operator fun CreditDisbursementTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    senderName: String,
) = CreditDisbursementTransaction(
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
    senderName = senderName,
)

/**
 * The payload map is passed by reference, so the new transaction and the base share one HashMap
 * instance, and a change made through either is seen by both.
 */
operator fun CreditInstallmentTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,
    creditInstallment: CreditInstallmentInfo,
) = CreditInstallmentTransaction(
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
    creditInstallment = creditInstallment,
)
