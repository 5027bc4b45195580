/*
 * Retrofit service for the transaction history endpoints; each method maps to one HTTP call whose
 * body is serialized from the given contract object and whose answer comes back wrapped in Single.
 */
package app.transactions.remote

import com.galnobex.transactions.data.network.contract.HideTransactionBody
import com.galnobex.transactions.data.network.contract.RecentTransactionsBody
import com.galnobex.transactions.data.network.contract.TransactionsResponse
import dj0.t_2 as Single
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The history endpoints the transaction repository reads: recent days of history and hiding one
 * transaction.
 */
interface TransactionApi {
    @POST("transactions/recent")
    fun fetchRecentTransactions(@Body body: RecentTransactionsBody): Single<TransactionsResponse>

    /**
     * The key fills the path segment; the answer is read as Unit, so only the Response status and
     * headers carry the outcome.
     */
    @PATCH("transactions/{transaction_key}/hide")
    fun hideTransaction(@Path("transaction_key") transactionKey: String, @Body body: HideTransactionBody): Single<retrofit2.Response<Unit>>
}
