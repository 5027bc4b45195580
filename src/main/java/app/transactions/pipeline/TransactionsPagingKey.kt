/*
 * Paging key made of the day a load reaches back from, plus the refresh flag passed on to the
 * history request.
 */
package app.transactions.pipeline

import java.time.LocalDate

data class TransactionsPagingKey(val key: LocalDate, val isRefreshKey: Boolean)
