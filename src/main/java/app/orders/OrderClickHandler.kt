/*
 * Click callback passing a wrapped OrderItemData to onSelect; dividers and placeholder items are
 * silently ignored.
 */
package app.orders

class OrderClickHandler(
    private val state: OrderListEntry,
    private val onSelect: (OrderListItem.OrderItemData) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        (state as? OrderListEntry.OrderEntryItem)?.order?.let { it as? OrderListItem.OrderItemData }?.let { onSelect(it) }
    }
}
