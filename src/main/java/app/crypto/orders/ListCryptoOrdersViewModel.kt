/*
 * Builds the paged order data for one crypto symbol that CryptoOrdersScreen collects. Each loaded
 * (symbol, orders) pair gets its orders wrapped in OrderEntryItem, and the result is cached in
 * viewModelScope.
 */
package app.crypto.orders

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import crypto.orders.CryptoOrdersPagingSourceFactory
import app.orders.OrderListEntry
import app.screen.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ListCryptoOrdersViewModel(
    private val pagingSourceFactory: CryptoOrdersPagingSourceFactory,
    cryptoSymbol: String
) : BaseViewModel() {

    /**
     * Starts as PagingData.empty() and begins collecting only at the first subscriber. After that,
     * cachedIn keeps the loaded pages for viewModelScope's lifetime.
     */
    val data: StateFlow<PagingData<Pair<String, List<OrderListEntry.OrderEntryItem>>>> = Pager(
        config = PagingConfig(
            pageSize = 20,
        ),
        pagingSourceFactory = {
            pagingSourceFactory.createPagingSource(cryptoSymbol)
        }
    ).flow
        .map { pagingData ->
            pagingData.map { item ->
                val symbol = item.first
                val orders = item.second
                Pair(symbol, orders.map { OrderListEntry.OrderEntryItem(it) })
            }
        }
        .cachedIn(viewModelScope)
        .stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())
}
