/*
 * Turns the typed trade amount into a validation result, paired with the latest asset and rate and
 * the latest wallet balance. observe passes the text through DbUtil.debounce, keeps only the Right
 * pairs of the asset-rate flow, and reduces each Right WalletBalances from the balance publisher
 * to its first balance. combine then feeds the latest of the three to AmountMapper. The triples go
 * through DbUtil.distinctUntilChanged and DbUtil.flowOn with a context from the dependencies'
 * DispatcherFactory, and each collected triple is handed to onResult. Nothing is emitted until all
 * three flows have produced a value.
 */
package app.trade.ui

import app.either.rightOrNull
import app.either2.Either
import app.either2.Validation
import arrow.core.Validated
import app.util.DbUtil
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoConstraints
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.domain.money.Money
import com.galnobex.wallets.domain.model.WalletBalances
import errors.AccountErrorSource
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.g1_2
import kotlinx.coroutines.flow.h1_2
import kotlinx.coroutines.reactive.asFlow
import result.ApiResult

internal class TradeAmountObserveCoroutine(
    private val amountInput: h1_2<String>,
    private val assetRateFlow: g1_2<Either<ApiResult<AccountErrorSource>, Pair<CryptoAsset, Double>>>,
    private val dependencies: CryptoTradeAmountInputObserverImpl,
    private val validateAmount: (BigDecimal, Map<CryptoOperation, CryptoConstraints>, Boolean) -> TradeConstraint?,
    private val checkBalance: (BigDecimal, Money, CryptoAsset) -> Boolean,
    private val onResult: (Triple<Pair<CryptoAsset, Double>, Validation<TradeConstraint, String>, Money>) -> Unit
) {

    suspend fun observe() {
        // Only text passed on by DbUtil.debounce reaches validation, but combine still re-runs
        // AmountMapper on a new rate or balance, using the last text it received.
        val debouncedAmount = DbUtil.debounce(amountInput, 300L)
        val assetRateFlow = AssetRateFlow(this.assetRateFlow)
        // The one-off load and the ongoing observation are merged into one publisher and turned
        // into a Flow, so balance updates from either one reach combine.
        val balanceFlow = BalanceFlow(
            dependencies.apiService.repository.loadBalances(true, false)
                .mergeWith(
                    dependencies.apiService.repository.observeBalances(false)
                ).asFlow()
        )
        val amountMapper = AmountMapper(validateAmount, checkBalance)

        // flowContext is built from dependencies.formatter, the DispatcherFactory that
        // CryptoTradeAmountInputObserverImpl takes from DefaultDispatcherFactory.instance.
        val combinedData = DbUtil.flowOn(
            DbUtil.distinctUntilChanged(
                combine(
                    debouncedAmount,
                    assetRateFlow,
                    balanceFlow,
                    amountMapper
                )
            ),
            flowContext(dependencies.formatter)
        )

        combinedData.collect(ResultCollector(onResult))
    }

    /**
     * Built once per observe call and used as the transform for combine, so it runs each time any
     * of the three inputs emits.
     */
    private class AmountMapper(
        private val validateAmount: (BigDecimal, Map<CryptoOperation, CryptoConstraints>, Boolean) -> TradeConstraint?,
        private val checkBalance: (BigDecimal, Money, CryptoAsset) -> Boolean
    ) : suspend (String, Pair<CryptoAsset, Double>, Money) -> Triple<Pair<CryptoAsset, Double>, Validation<TradeConstraint, String>, Money> {

        override suspend fun invoke(amount: String, assetRate: Pair<CryptoAsset, Double>, balance: Money): Triple<Pair<CryptoAsset, Double>, Validation<TradeConstraint, String>, Money> {
            val (asset, rate) = assetRate

            // Blank input gives EmptyConstraint, and non-numeric input gives NoErrorConstraint.
            // Valid input returns the untrimmed string, so " 12.5 " comes back as Valid(" 12.5 ").
            val validationResult = (amount.trim()
                .ifEmpty { null })
                ?.let { input ->
                    input.toBigDecimalOrNull()?.let { bigDecimal ->
                        val constraints = asset.constraints
                        // The balance check runs first, and its Boolean goes to validateAmount as
                        // the third argument; with AmountExceedsBalance, 15 against a balance of
                        // 10 gives true, and 10 against 10 gives false.
                        val result = checkBalance(bigDecimal, balance, asset)
                        // A non-null constraint makes the result Invalid; a null one means the
                        // amount passed.
                        validateAmount(bigDecimal, constraints, result)?.let {
                            Validated.Invalid(it)
                        } ?: Validated.Valid(amount)
                    } ?: Validated.Invalid(TradeConstraint.NoErrorConstraint)
                } ?: Validated.Invalid(TradeConstraint.EmptyConstraint)
            return Triple(
                Pair(asset, rate),
                validationResult,
                balance
            )
        }
    }

    private class ResultCollector(
        private val resultCallback: (Triple<Pair<CryptoAsset, Double>, Validation<TradeConstraint, String>, Money>) -> Unit
    ) : FlowCollector<Triple<Pair<CryptoAsset, Double>, Validation<TradeConstraint, String>, Money>> {
        override suspend fun emit(value: Triple<Pair<CryptoAsset, Double>, Validation<TradeConstraint, String>, Money>) {
            resultCallback(value)
        }
    }

    private class AssetRateFlow(
        private val source: g1_2<Either<ApiResult<AccountErrorSource>, Pair<CryptoAsset, Double>>>
    ) : Flow<Pair<CryptoAsset, Double>> {
        /**
         * A value whose getRightOrNull is null is skipped, so combine keeps using the last asset
         * and rate it received.
         */
        override suspend fun collect(collector: FlowCollector<Pair<CryptoAsset, Double>>) {
            source.collect(AssetRateCollector(collector))
        }

        private class AssetRateCollector<T>(
            private val downstream: FlowCollector<Pair<CryptoAsset, Double>>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Both casts are unchecked: a value that is not an Either throws
                // ClassCastException, and the types of the pair's elements are not verified.
                val pair = (value as Either<*, *>).getRightOrNull() as Pair<CryptoAsset, Double>?
                pair?.let { downstream.emit(it) }
            }
        }
    }

    private class BalanceFlow(
        private val source: Flow<Any?>
    ) : Flow<Money> {
        override suspend fun collect(collector: FlowCollector<Money>) {
            source.collect(BalanceCollector(collector))
        }

        private class BalanceCollector<T>(
            private val downstream: FlowCollector<Money>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Emits only when the value is a Right holding WalletBalances with non-null
                // balances and first() gives a result. Otherwise the previous balance stays in use.
                val money = ((value as Either<*, *>).rightOrNull() as WalletBalances?)?.balances
                    ?.let { balances ->
                        balances.first()
                    }
                money?.let { downstream.emit(it) }
            }
        }
    }
}
