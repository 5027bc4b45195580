package app.orders

import androidx.compose.ui.Modifier
import l1.compose

class OrderSectionLambda(
    private val modifier: Modifier,
    private val title: String,
    private val orders: List<Pair<String, List<OrderListEntry>>>,
    private val subtitle: String,
    private val onSelect: (OrderListItem.OrderItemData) -> Unit,
    private val onRefresh: () -> Unit,
    private val changed: Int,
    private val changedFlags: Int,
) : Function2<l1.h_2, Int, Unit> {

    override fun invoke(
        p1: l1.h_2, p2: Int
    ) {
        // Arguments are passed on in the same order they were captured. p2 is ignored.
        p1.compose { TransactionGroupList(modifier, title, orders, subtitle, onSelect, onRefresh) }
    }
}
