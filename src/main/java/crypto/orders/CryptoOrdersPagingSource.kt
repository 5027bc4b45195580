/*
 * Loads one crypto symbol's orders page by page for Android Paging and turns each page into
 * sections by day. load asks the use case's repository for a page numbered from 1 and sorts the
 * orders newest first. It then groups them by calendar day, labels each day through the resource
 * provider and maps the orders to UI models. Repository failures become LoadResult.Error.
 */
package crypto.orders

import androidx.appcompat.app.c0_2
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.either2.Either
import app.mapping.toCommonNetworkExceptionFromResult
import app.orders.OrderListItem as OrderUiModel
import app.orders.toOrderUiModel
import app.resources.ResourceProvider
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import crypto.usecases.GetCryptoAssetUseCase

class CryptoOrdersPagingSource(
    private val getOrdersUseCase: GetCryptoAssetUseCase,
    private val resourceManager: ResourceProvider,
    private val cryptoSymbol: String
) : PagingSource<Int, Pair<String, List<OrderUiModel>>>() {

    override fun getRefreshKey(state: PagingState<Int, Pair<String, List<OrderUiModel>>>): Int? {
        // Uses the page nearest the anchor and derives its key from a neighbour: prevKey 2 gives
        // 3; with no prevKey, nextKey 2 gives 1.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pair<String, List<OrderUiModel>>> {
        val page = params.key ?: 1
        return when (val result = getOrdersUseCase.repository.getOrders(cryptoSymbol, page, params.loadSize)) {
            is Either.Right -> {
                val orders = result.value
                val prevKey = if (page == 1) null else page - 1
                // Page 3 with totalPages 3 gets no next key, and page 2 gets 3. Any page past the
                // total also ends paging.
                val nextKey = if (page >= orders.paging.totalPages) null else page + 1

                LoadResult.Page(
                    data = orders.orders.sortedWith(CryptoOrderDateComparator()).groupBy {
                        it.date.toLocalDate()
                    }.mapKeys {
                        // Turns the order date into its section label
                        c0_2.D(it.key, resourceManager)
                    }.mapValues { dataEntry ->
                        dataEntry.value.map { toOrderUiModel(it) }
                    }.toList(),
                    prevKey = prevKey,
                    nextKey = nextKey,
                )
            }

            is Either.Left -> LoadResult.Error(result.value.toCommonNetworkExceptionFromResult())
        }
    }

    /**
     * Compares two [CryptoOrder]s in such a way to sort descending.
     */
    private class CryptoOrderDateComparator : Comparator<CryptoOrder> {
        override fun compare(o1: CryptoOrder, o2: CryptoOrder) = compareValues(o2.date, o1.date)

    }
}
