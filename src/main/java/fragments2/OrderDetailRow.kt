package fragments2

/** One row of a details list: a title and its value. */
sealed class OrderDetailRow {
    data class Item(val title: String, val value: String) : OrderDetailRow()
}

typealias ApduCommandType = OrderDetailRow
