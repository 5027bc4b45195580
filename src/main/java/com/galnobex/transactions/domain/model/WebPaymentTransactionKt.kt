/*
 * Adds a constructor-like factory so `WebPaymentTransaction(base, merchantName)` builds a web
 * payment from any BaseTransaction.
 */
package com.galnobex.transactions.domain.model

/**
 * Every base property is copied unchanged and only `merchantName` is new, so a field added to the
 * data class must also be passed here.
 */
operator fun WebPaymentTransaction.Companion.invoke(
	baseTransaction: BaseTransaction,
	merchantName: String
): WebPaymentTransaction =
	WebPaymentTransaction(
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
		merchantName = merchantName
	)
