package app.orders

class OrderClickHandler(
    private val state: OrderListEntry,
    private val onSelect: (OrderListItem.Data) -> Unit,
) : Function0<Unit> {
    /**
     * Only a Data entry holding a Data item reaches onSelect; all others do nothing.
     */
    override fun invoke() {
        (state as? OrderListEntry.Data)?.value?.let { it as? OrderListItem.Data }?.let { onSelect(it) }
    }
}
