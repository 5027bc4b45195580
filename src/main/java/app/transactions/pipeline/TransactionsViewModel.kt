package app.transactions.pipeline

import app.reactive2.ConsumerWrapper
import app.transactions.history.TransactionHistoryInteractor
import app.transactions.history.TransactionHistorySource
import app.transactions.history.TransactionUpdate2
import app.either2.Either
import java.time.LocalDate
import androidx.paging.PagingState as o2_2
import p5.a_2
import result.ApiResult
import sections.SectionItem
import com.galnobex.transactions.domain.model.SimpleTransaction

class TransactionsViewModel(
    getSimpleTransactionsUseCase: TransactionHistoryInteractor,
    getTransactionChangeUpdatesUseCase: TransactionHistorySource
) : a_2<TransactionsPagingKey, SectionItem<SimpleTransaction>>() {
    private val simpleTransactionsUseCase = getSimpleTransactionsUseCase

    init {
        // Invalidate on every successful transaction update
        val updates = getTransactionChangeUpdatesUseCase.repository.transactionUpdates()
        val updatesObservable = oj0.p_2(updates)
        updatesObservable.a(pj0.b_2(ConsumerWrapper(ReloadOnSuccessLambda())))
    }

    /**
     * Refresh ignores params and always restarts from today in the system default zone, flagged as
     * a refresh key.
     */
    override fun getRefreshKey(params: o2_2<TransactionsPagingKey, SectionItem<SimpleTransaction>>): TransactionsPagingKey {
        val refreshKey = TransactionsPagingKey(
            key = LocalDate.now(),
            isRefreshKey = true
        )
        return refreshKey
    }

    /**
     * Loads loadSize records up to the key's day (today on the first load); a refresh key reloads
     * from the server.
     */
    override fun loadSingle(params: androidx.paging.PagingSource.LoadParams<TransactionsPagingKey>) =
        (params.key ?: TransactionsPagingKey(LocalDate.now(), isRefreshKey = true)).let { key ->
            io.reactivex.rxjava3.core.Flowable.fromPublisher(
                simpleTransactionsUseCase.history(key.isRefreshKey, key.key, params.loadSize)
            ).firstOrError().map(TransactionPagingMapper)
        }

    /**
     * Declared inner so it can call the enclosing view model's invalidate().
     */
    inner class ReloadOnSuccessLambda : Function1<Either<ApiResult<*>, TransactionUpdate2>, Unit> {

        override fun invoke(either: Either<ApiResult<*>, TransactionUpdate2>) {
            // Errors are dropped, and any successful update triggers invalidate() whatever its content.
            if (either is Either.Right) {
                val transactionUpdate2 = either.value
                invalidate()
            }
        }
    }
}
