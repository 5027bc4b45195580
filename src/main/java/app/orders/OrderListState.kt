/*
 * Screen states for the order list: loading, loaded titled groups, empty with a default image, or
 * error.
 */
package app.orders

import com.galnobex.R

sealed interface OrderListState {
	object LoadingOrders : OrderListState
	data class LoadedOrders(
		val title: String,
		val orders: List<Pair<String, List<OrderListEntry>>>,
	) : OrderListState

	data class EmptyOrders(val text: String, val imageId: Int = R.drawable.ic_no_orders) :
		OrderListState

	data class OrderError(val title: String) : OrderListState
}
