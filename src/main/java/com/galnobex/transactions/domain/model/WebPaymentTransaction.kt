/*
 * Models a web payment transaction: all the common transaction fields plus the merchant's name.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.HashMap

/**
 * As a data class, `equals`, `hashCode` and `copy` cover every constructor field, including the
 * contents of the `payload` map.
 */
data class WebPaymentTransaction(
	override val id: String,
	override val key: String,
	override val timestamp: LocalDateTime,
	override val mccCode: String?,
	override val operationType: TransactionOperationType,
	override val type: TransactionType,
	override val amount: Money,
	override val status: TransactionStatus,
	override val previousTransactionKey: String?,
	override val description: String,
	override val descriptionDetails: String?,
	override val hidden: Boolean,
	override val fee: BigDecimal,
	override val statusReason: TransactionStatusReason?,
	override val rateFee: BigDecimal,
	override val payload: HashMap<String, Parcelable>,
	val merchantName: String
) : Transaction, BaseTransaction {
	/**
	 * The companion is empty but is needed as the receiver for the `invoke` factory extension.
	 */
	companion object
}
