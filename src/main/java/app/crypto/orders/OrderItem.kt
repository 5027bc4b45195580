package app.crypto.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.orders.OrderDetails
import app.orders.OrderListEntry
import app.orders.OrderListItem

/** One order row of the orders list; a click hands the order to onEvent (a placeholder row takes no click). */
@Composable
fun OrderItem(order: OrderListItem, onEvent: (OrderListItem.OrderItemData) -> Unit) =
    OrderDetails(Modifier.clickable { if (order is OrderListItem.OrderItemData) onEvent(order) }.padding(16.dp), OrderListEntry.OrderEntryItem(order))
