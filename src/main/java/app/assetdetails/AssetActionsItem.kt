/*
 * Lazy-list item body that, unless Compose lets it skip, emits a spacer, then the recent
 * transactions section, then a second spacer. It passes the order list state and the three
 * callbacks through unchanged.
 */
package app.assetdetails

import l1.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier

import w0.x1_2

import app.orders.OrderListItem
import app.orders.OrderListState
import app.orders.RecentTransactionsSection

// Composable content for transaction section
class AssetActionsItem(
    val flags: Int,
    val viewState: OrderListState,
    val onBuyClick: () -> Unit,
    val onSellClick: () -> Unit,
    val onItemClick: (OrderListItem.OrderItemData) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    // Container item for LazyColumn with the recent transactions between two spacers
    override fun invoke(
        lazyListItemScope: LazyItemScope,
        composer: Composer,
        i: Int
    ) {
        // Skips only when the changed bits masked with 0x51 equal exactly 0x10 and the composer
        // allows skipping; for example, i = 0x11 masks to 0x11 and recomposes.
        if ((i and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose { Spacer(modifier = x1_2.j(Modifier, 16f)) }
            val modifier = x1_2.h(Modifier, 1.0f)
            // The properties are read into locals so the lambda below captures these values rather
            // than the item object.
            val viewState = viewState
            val onItemClick = onItemClick
            val onBuyClick = onBuyClick
            val onSellClick = onSellClick
            composer.compose { RecentTransactionsSection(modifier, viewState, onItemClick, onBuyClick, onSellClick) }
            // Add spacer at the bottom of list
            composer.compose { Spacer(modifier = x1_2.j(Modifier, 24f)) }
        }
    }
}
