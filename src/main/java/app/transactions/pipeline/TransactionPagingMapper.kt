/*
 * Turns one history result into a paging LoadResult. A Right list becomes a Page of section items,
 * and a Left error becomes an Error wrapping PagingLoadException. Hidden transactions are dropped,
 * and the rest are grouped by calendar day. Each item is flagged as first or last within its day,
 * and the days are ordered newest first.
 */
package app.transactions.pipeline

import app.either2.Either
import com.galnobex.transactions.domain.model.SimpleTransaction
import errors.AccountErrorSource
import java.time.LocalDate
import androidx.paging.PagingSource as m2_2
import result.ApiResult
import sections.SectionItem

object TransactionPagingMapper : Function1<Either<ApiResult<out AccountErrorSource>, List<SimpleTransaction>>, m2_2.LoadResult<TransactionsPagingKey, SectionItem<SimpleTransaction>>> {
    override fun invoke(
        result: Either<ApiResult<out AccountErrorSource>, List<SimpleTransaction>>
    ): m2_2.LoadResult<TransactionsPagingKey, SectionItem<SimpleTransaction>> = when (result) {
        is Either.Right -> {
            // Transactions within one day keep their order from this list, because groupBy
            // preserves encounter order.
            val list = result.value

            // Drop hidden transactions
            val filteredList = list.filter(NotHiddenFilter)

            // Group by local date and sort groups descending
            val sectionList = filteredList
                .groupBy { it.timestamp.toLocalDate() }
                .filterValues(List<*>::isNotEmpty)
                .mapValues { (_, sectionTransactionList) ->
                    sectionTransactionList.mapIndexed { index, transaction ->
                        val sectionItem = SectionItem(
                            data = transaction,
                            isFirstInSection = index == 0,
                            isLastInSection = index == sectionTransactionList.lastIndex
                        )
                        sectionItem
                    }
                }
                .toSortedMap(KeyComparator<LocalDate>(DateDescendingComparator, 0))
                .values
                .flatten()

            // Prepare paging keys
            val prevKey = null

            // The next key comes from the last item of the unfiltered list, so paging goes on even
            // when that item is hidden. An empty list gives a null key, which ends paging. If the
            // last item is dated day D and has a non-null previousTransactionKey, the next load
            // uses D minus one day with isRefreshKey false. If its previousTransactionKey is null,
            // the key is null.
            val transactionsKey = list.lastOrNull()?.let { model ->
                val notTheEnd = model.previousTransactionKey != null

                val paginationKey = if (notTheEnd) {
                    model.timestamp.toLocalDate().minusDays(1)
                } else {
                    null
                }
                paginationKey?.let {
                    TransactionsPagingKey(
                        key = paginationKey,
                        isRefreshKey = false
                    )
                }
            }
            // prevKey is always null, so pages are added only toward older days.
            m2_2.LoadResult.Page(sectionList, prevKey, transactionsKey)
        }

        is Either.Left -> {
            val error = result.value
            m2_2.LoadResult.Error(
                PagingLoadException(error = error)
            )
        }
    }
}
