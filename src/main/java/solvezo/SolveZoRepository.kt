/*
 * Declares the SolveZo data source that this package's mappers and handlers call. It returns Rx
 * types so callers can compose results in chains. Most reads wrap results in Either with a Unit
 * Left, so a failure carries no detail. Submission and installment calculation instead return
 * ApiResult errors.
 */
package solvezo

import app.common2.Clearable
import app.either2.Either
import com.galnobex.domain.money.Money
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal

interface SolveZoRepository : Clearable {
    fun transferSolveZo(amount: BigDecimal, transferDirection: String): Single<Boolean>
    /**
     * Call patterns seen here: RefreshBitStateOnResult passes (null, true, true).
     * SolveZoQualifyHandler passes a key set with (false, true) or null with (false, false).
     */
    fun fetchBitTransactionStates(transactionKeys: Set<String>?, forceRefresh: Boolean, bypassCache: Boolean): Single<Either<Unit, BitTransactions>>
    /**
     * RefreshBitStateOnResult chains a fetch with andThen, so the fetch waits for this to
     * complete.
     */
    fun invalidateBitStates(): Completable
    fun getSolveZoEligibility(): Single<Either<Unit, org.json.JSONObject>>
    fun createSolveZoTransaction(fromAmount: Money, toAmount: Money, fromCurrency: String, toCurrency: String, applyToCards: Boolean? = null): Single<BitTransfer>
    val solveZoState: Observable<SolveZoState>
    /** The application submission with its error, as the calculator screen's result consumer reads it. */
    fun submitSolveZoApplication(bitTransactionAmount: Money, solveZoAmount: Money, transactionCurrency: String, depositCurrency: String, countWithTaxValue: Boolean?): dj0.t_2<Either<result.ApiResult<com.galnobex.domain.data_types.union.Union.U2<errors.AccountErrorSource, com.galnobex.credits.back_in_time.data.network.contract.LorviLioApplicationSpecificError>>, BitTransfer>>
    /** The calculator's configuration for a transaction's amount and currency, as the calculator screen reads it. */
    fun calculateInstallment(transactionAmount: BigDecimal, transactionCurrency: String): dj0.t_2<Either<result.ApiResult<errors.AccountErrorSource>, com.galnobex.credits.back_in_time.data.network.contract.LorviLioCalculatorConfigurationResponse>>
}
