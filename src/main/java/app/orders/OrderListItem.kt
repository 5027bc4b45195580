package app.orders

import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import com.galnobex.crypto_currencies.domain.model.CryptoOrderStatus

sealed interface OrderListItem {
	val imageId: Int
	val leadingTopText: String
	val leadingBottomText: String?
	val trailingTopText: String
	val trailingBottomText: String?
	val operation: CryptoOperation
	val status: CryptoOrderStatus

	/**
	 * Keeps the source order beside its display fields so a click can hand back the full order.
	 */
	data class Data(
		override val imageId: Int,
		override val leadingTopText: String,
		override val leadingBottomText: String?,
		override val trailingTopText: String,
		override val trailingBottomText: String?,
		override val operation: CryptoOperation,
		override val status: CryptoOrderStatus,
		val order: CryptoOrder,
	) : OrderListItem

	/**
	 * Stands in for a row with no loaded order: empty texts and fixed enum values. It is not Data,
	 * so clicking it never reaches onSelect.
	 */
	object Placeholder : OrderListItem {
		override val imageId: Int = R.drawable.ic_trn_canceled
		override val leadingTopText: String = ""
		override val leadingBottomText: String = ""
		override val trailingTopText: String = ""
		override val trailingBottomText: String = ""
		override val operation: CryptoOperation = CryptoOperation.BUY
		override val status: CryptoOrderStatus = CryptoOrderStatus.COMPLETED
	}
}
