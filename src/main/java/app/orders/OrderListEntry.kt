package app.orders

sealed interface OrderListEntry {
	data class Data(
		val value: OrderListItem,
	) : OrderListEntry

	/**
	 * Carries no item, so a click on it selects nothing.
	 */
	object Divider : OrderListEntry
}
