/*
 * Describes one order row for display: top and bottom texts on each side, an icon resource and the
 * order's operation and status.
 */
package app.orders

import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import com.galnobex.crypto_currencies.domain.model.CryptoOrderStatus

sealed interface OrderListItem {
	val iconId: Int
	val leadingTopText: String
	val leadingBottomText: String?
	val trailingTopText: String
	val trailingBottomText: String?
	val orderType: CryptoOperation
	val orderStatus: CryptoOrderStatus

	/**
	 * The only variant that carries the source CryptoOrder; OrderClickHandler forwards only this
	 * type to onSelect.
	 */
	data class OrderItemData(
		override val iconId: Int,
		override val leadingTopText: String,
		override val leadingBottomText: String?,
		override val trailingTopText: String,
		override val trailingBottomText: String?,
		override val orderType: CryptoOperation,
		override val orderStatus: CryptoOrderStatus,
		val order: CryptoOrder,
	) : OrderListItem

	/**
	 * Singleton with empty texts and fixed BUY and COMPLETED values; its bottom texts are non-null
	 * even though the interface allows null.
	 */
	object PlaceholderOrderItem : OrderListItem {
		override val iconId: Int = R.drawable.ic_trn_canceled
		override val leadingTopText: String = ""
		override val leadingBottomText: String = ""
		override val trailingTopText: String = ""
		override val trailingBottomText: String = ""
		override val orderType: CryptoOperation = CryptoOperation.BUY
		override val orderStatus: CryptoOrderStatus = CryptoOrderStatus.COMPLETED
	}
}
