/*
 * Shows a paged list of crypto orders grouped by symbol, under a top bar with a back arrow.
 * CryptoOrdersScreen collects the StateFlow of PagingData into lazy paging items. It lays out one
 * OrderSection for each loaded (symbol, orders) pair and adds spinner rows while earlier or later
 * pages load. OrderSection draws the symbol header and a card of OrderItem rows, and passes each
 * click through the same callback.
 */
package app.crypto.orders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import app.bottomsheet.ContentCard
import bottomsheet.PhyreScaffold as Scaffold
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.TopAppBar
import app.orders.OrderListEntry
import app.orders.OrderListItem
import app.theme.color.AppColors
import app.typography.sectionTitle as sectionHeader
import com.galnobex.R
import kotlinx.coroutines.flow.StateFlow

@Composable
fun CryptoOrdersScreen(
    onNavigationBackClick: () -> Unit,
    flowData: StateFlow<PagingData<Pair<String, List<OrderListEntry.OrderEntryItem>>>>,
    onOrderClick: (OrderListItem.OrderItemData) -> Unit,
) {
    // The paging collection and list live inside the scaffold content, so they sit below the top
    // bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = stringResource(R.string.crypto_orders_title),
                navIcon = SheetNavIcon.ARROW_BACK,
                onNavClick = onNavigationBackClick
            )
        },
    ) {
        // Recomposes whenever new pages arrive or a load state changes, so the spinner rows below
        // appear and disappear as loading starts and ends.
        val lazyPagingItems = flowData.collectAsLazyPagingItems()

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // Progress row while earlier pages are loading
            if (lazyPagingItems.loadState.prepend is LoadState.Loading) {
                // Only the prepend state is checked, so an initial refresh load shows no spinner
                // in this list.
                item { CircularProgressIndicator() }
            }
            // Each paged element is a symbol paired with its orders. A null entry, which the
            // paging library yields for a position not yet loaded, renders nothing.
            items(lazyPagingItems) { data ->
                if (data != null) {
                    OrderSection(
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        symbol = data.first,
                        orders = data.second,
                        onEvent = onOrderClick
                    )
                }
            }
            // Progress row while further pages are loading
            if (lazyPagingItems.loadState.append is LoadState.Loading) {
                // Sits after every loaded section, so the spinner shows at the bottom while the
                // next page is fetched.
                item { CircularProgressIndicator() }
            }
        }
    }
}

/**
 * Draws the symbol header, an 8dp gap, then one card that holds the orders in list order. An empty
 * orders list still shows the header and an empty card.
 */
@Composable
fun OrderSection(
    modifier: Modifier = Modifier,
    symbol: String,
    orders: List<OrderListEntry.OrderEntryItem>,
    onEvent: (OrderListItem.OrderItemData) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = symbol,
            color = AppColors.headerText,
            style = MaterialTheme.typography.sectionHeader
        )

        Spacer(modifier = Modifier.height(8.dp))

        ContentCard {
            // Each entry's inner order value goes to OrderItem together with the shared click
            // callback.
            orders.forEach { order ->
                OrderItem(
                    order = order.order,
                    onEvent = onEvent,
                )
            }
        }
    }
}
