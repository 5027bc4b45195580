package fragments2

/** A row of an order's details list: a title with its value. */
sealed class OrderDetailRow {
    data class Item(val title: String, val value: String) : OrderDetailRow()
}
