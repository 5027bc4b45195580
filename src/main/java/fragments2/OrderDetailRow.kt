package fragments2

/** A row of a details list (an order's, a vignette's): a title with its value. */
sealed class OrderDetailRow {
    data class Item(val title: String, val value: String) : OrderDetailRow()

    /** A row still loading. */
    object Loading : OrderDetailRow()
}
