/*
 * Builds a CashoutTransaction from an existing BaseTransaction by copying each of its sixteen base
 * fields unchanged and adding the given recipient. Declaring invoke on the companion makes the
 * call read like a constructor.
 */
package com.galnobex.transactions.domain.model

/**
 * The suppression covers the lint naming rule for this operator function.
 */
@Suppress("FunctionNaming")
internal operator fun CashoutTransaction.Companion.invoke(
    baseTransaction: BaseTransaction,

    recipient: BankTransferTransactionReceiver?,
): CashoutTransaction {
    // Fields are mapped by name with no checks, and a null recipient stays null.
    return CashoutTransaction(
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
    )
}
