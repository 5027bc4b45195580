/*
 * List rows are either a wrapped OrderListItem or a stateless divider.
 */
package app.orders

sealed interface OrderListEntry {
	data class OrderEntryItem(
		val order: OrderListItem,
	) : OrderListEntry

	object OrderEntryDivider : OrderListEntry
}
