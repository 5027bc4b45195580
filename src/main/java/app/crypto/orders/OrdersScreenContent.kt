/*
 * Packages an OrderSection call as a function of a Composer and a flag value. It captures
 * modifier, symbol, orders and the click callback at construction, so every invoke renders them
 * unchanged.
 */
package app.crypto.orders

import kotlin.jvm.internal.Lambda
import app.orders.OrderListEntry
import app.orders.OrderListItem
import androidx.compose.runtime.Composer
import l1.compose
import androidx.compose.ui.Modifier

class OrdersScreenContent(
    private val modifier:Modifier,
    private val symbol:String,
    private val orders:List<OrderListEntry.OrderEntryItem>,
    private val onEvent:(OrderListItem.OrderItemData) -> Unit,
    private val changed:Int,
    private val changedDefault:Int,
):Lambda<Unit>(2), (Composer,Int) -> Unit {

    override fun invoke(composer:Composer,changedFlags:Int){
        // Forwards the captured arguments to OrderSection.
        composer.compose { OrderSection(modifier, symbol, orders, onEvent) }
    }


}
