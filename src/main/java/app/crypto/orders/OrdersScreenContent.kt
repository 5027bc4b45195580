package app.crypto.orders

import kotlin.jvm.internal.Lambda
import app.orders.OrderListEntry
import app.orders.OrderListItem
import runtime.Composer
import androidx.compose.ui.Modifier
import util.DbUtil

class OrdersScreenContent(
    private val modifier:Modifier,
    private val symbol:String,
    private val orders:List<OrderListEntry>,
    private val onEvent:(OrderListItem.OrderItemData) -> Unit,
    private val changed:Int,
    private val changedDefault:Int,
):Lambda<Unit>(2), (Composer,Int) -> Unit {

    override fun invoke(composer:Composer,changedFlags:Int){
        // Forwards the captured arguments to OrderSection, setting the lowest bit of the stored
        // changed flags first.
        OrderSection(

            modifier,
            symbol,
            orders,
            onEvent,
            composer,
            DbUtil.updateChangedFlags(changed or 1),
            changedDefault
        )
    }


}
