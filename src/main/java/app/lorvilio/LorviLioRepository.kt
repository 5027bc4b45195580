package app.lorvilio

import solvezo.SolveZoRepository
import solvezo.SolveZoState as ScreenState
import solvezo.BitTransactions
import solvezo.BitTransfer
import app.reactive2.adaptFlowable
import caching.CachingFunction
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioApplicationBody
import com.galnobex.credits.back_in_time.data.network.contract.TransactionBitStatesBody
import com.galnobex.credits.back_in_time.data.network.contract.TransactionsBitStateInfo
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import com.galnobex.credits.back_in_time.domain.model.TransactionBitInfo
import com.galnobex.domain.money.Money
import credits.api.LorviLioApi
import app.credits.bit.SolveZoDataSource
import app.credits.bit.SolveZoEntity
import errors.AccountErrorSource
import app.either2.Either
import functions.ResultFunctions
import result.ApiResult
import app.reactive2.NullableWrapper
import app.reactive2.toBoundedSingle
import state.ValueHolder
import java.math.BigDecimal

class LorviLioRepository(
    private val solveZoApi: LorviLioApi,
    private val solveZoDao: SolveZoDataSource,
) : SolveZoRepository {

    /**
     * Holds the eligibility response. clear() invalidates it, but invalidateBitStates() leaves it.
     */
    private val cache = ValueHolder<org.json.JSONObject>()

    private val stateSubject: ak0.c_2<Either<ApiResult<AccountErrorSource>, ScreenState>> =
        ak0.c_2.H()

    fun observeBitStateChanges(): ak0.c_2<Either<ApiResult<AccountErrorSource>, ScreenState>> {
        return stateSubject
    }

    fun calculateInstallment(
        transactionAmount: BigDecimal,
        transactionCurrency: String
    ) = solveZoApi.getCalculatorConfig(
        transactionAmount = transactionAmount,
        transactionCurrency = transactionCurrency
    ).toBoundedSingle()

    /**
     * A Left response is passed on unchanged. On a Right, the states are stored before the map is
     * built from the same entities.
     */
    private fun fetchTransactionStates(
        unprocessedBitKeys: Set<String>
    ) = sj0.h_2(
        solveZoApi.getTransactionStates(
            body = TransactionBitStatesBody(unprocessedBitKeys)
        ).toBoundedSingle()
    ) { response ->
        when (response) {
            is Either.Left -> dj0.t_2.e(response)
            is Either.Right -> {
                val stateInfo: TransactionsBitStateInfo = response.value
                // Every entity takes the response-wide acceptedPrivacyPolicy flag, not a
                // per-transaction one.
                val entities: List<SolveZoEntity> = stateInfo.transactions.map {
                    SolveZoEntity(
                        it.key,
                        stateInfo.acceptedPrivacyPolicy,
                        it.state
                    )
                }

                // Store the fetched states, then emit them from the stored entities
                solveZoDao.insertCredits(credits = entities)
                    .m(bk0.a_2.b)
                    .e(
                        sj0.a_2<Either<ApiResult<AccountErrorSource>, Map<String, TransactionBitInfo>>> { emitter ->
                            emitter.a(Either.Right(toTransactionInfoMap(entities)))
                        }.j(bk0.a_2.b)
                    )
            }
        }
    }

    /**
     * Drops both the cached eligibility and every stored credit.
     */
    override fun clear(): dj0.b_2 {
        return cache.invalidate()
            .h(solveZoDao.clearCredits())
            .m(bk0.a_2.b)
    }


    /**
     * With processed set, states are fetched again from the API. Otherwise stored states are used,
     * and the API is asked only when keepStale is set.
     */
    fun loadBitTransactionStates(
        unprocessedBitKeys: Set<String>?,
        processed: Boolean,
        keepStale: Boolean
    ) = sj0.n_2(
        if (processed) {
            // Refresh the states of the stored keys from the API
            val storedKeys = unprocessedBitKeys?.let {
                // The keys sent come from the returned entities, not the input set. For input {a,
                // b, c} with only a and b stored, {a, b} is requested.
                sj0.l_2(
                    sj0.l_2(solveZoDao.deleteCredits(*it.toTypedArray()), ExtractKeysLambda),
                    SetWrapFunction
                )
            }
            // Null keys end up as an empty key set sent to the API.
            sj0.h_2(storedKeys ?: dj0.t_2.e(NullableWrapper(emptySet<String>()))) { wrapper ->
                fetchTransactionStates(wrapper.value ?: emptySet())
            }
        } else {
            // Use the stored states; only a complete set of stored keys counts
            val storedCredits = if (unprocessedBitKeys != null) {
                // A partial match is rejected. Keys {a, b} with only a stored fail this check.
                pj0.g_2(solveZoDao.deleteCredits(*unprocessedBitKeys.toTypedArray())) { entities ->
                    entities.size == unprocessedBitKeys.size
                }
            } else {
                // With no keys given, all stored credits are read.
                solveZoDao.observeCredits().l()
            }
            // Empty stored lists are rejected. With keepStale, the fallback fetch uses the given
            // keys, or none when they are null.
            pj0.b0_2(
                pj0.s_2<List<SolveZoEntity>, Either<ApiResult<AccountErrorSource>, Map<String, TransactionBitInfo>>>(pj0.f_2(storedCredits, NonEmptyListPredicate)) { entities ->
                    Either.Right(toTransactionInfoMap(entities))
                }.i(
                    if (keepStale) fetchTransactionStates(unprocessedBitKeys ?: emptySet()).l()
                    else pj0.e_2.a as dj0.k_2<Nothing>
                ),
                Either.Right(emptyMap<String, TransactionBitInfo>())
            )
        },
        ResultFunctions(1)
    )


    /**
     * Only stored credits are cleared; the eligibility cache stays.
     */
    fun clearBitStates(): dj0.b_2 {
        return solveZoDao.clearCredits()
    }

    /**
     * CachingFunction stores the response in cache, which clear() invalidates.
     */
    fun fetchSolveZoEligibility() =
        sj0.h_2(solveZoApi.getTransactionEligibilityCriteria(), CachingFunction(cache))
            .toBoundedSingle()

    /**
     * A failed submission is returned as is. On success, stored keys are read and refetched before
     * Submitted is emitted.
     */
    fun submitSolveZoApplication(
        bitTransactionAmount: Money,
        solveZoAmount: Money,
        transactionCurrency: String,
        depositCurrency: String,
        countWithTaxValue: Boolean?
    ) = sj0.h_2(
        solveZoApi.submitApplication(
            lorviLioApplication = LorviLioApplicationBody(
                bitTransactionAmount,
                solveZoAmount,
                transactionCurrency,
                depositCurrency,
                countWithTaxValue
            )
        )
    ) { submission ->
        when (submission) {
            is Either.Left -> dj0.t_2.e(submission)
            is Either.Right -> {
                val application: LorviLioApplication = submission.value
                // Refresh the states of all stored transactions before returning the application
                val refreshedStates = sj0.h_2(
                    sj0.l_2(
                        loadBitTransactionStates(
                            unprocessedBitKeys = null,
                            processed = false,
                            keepStale = true
                        )
                    ) { states ->
                        when (states) {
                            is Either.Left -> states
                            is Either.Right -> Either.Right(states.value.keys)
                        }
                    }
                ) { keys ->
                    when (keys) {
                        is Either.Left -> dj0.t_2.e(keys)
                        is Either.Right -> fetchTransactionStates(keys.value)
                    }
                }
                nj0.g_2(
                    sj0.g_2(refreshedStates) {
                        // Subscribers of observeBitStateChanges() get Submitted only through this
                        // refresh chain.
                        stateSubject.J(Either.Right(ScreenState.Submitted))
                    }
                ).e(dj0.t_2.e(Either.Right(application)))
            }
        }
    }.toBoundedSingle()

    // SolveZoRepository's members hand on to the matching methods above, in RxJava 2 with Unit errors.
    override fun transferSolveZo(amount: BigDecimal, transferDirection: String): io.reactivex.Single<Boolean> = adaptFlowable(calculateInstallment(amount, transferDirection).toFlowable()).singleOrError().map { it is Either.Right }
    override fun fetchBitTransactionStates(transactionKeys: Set<String>?, forceRefresh: Boolean, bypassCache: Boolean): io.reactivex.Single<Either<Unit, BitTransactions>> = adaptFlowable(loadBitTransactionStates(transactionKeys, forceRefresh, bypassCache).toFlowable()).singleOrError().map { if (it is Either.Right) it else Either.Left.unit }
    override fun invalidateBitStates(): io.reactivex.Completable = io.reactivex.Completable.fromPublisher(clearBitStates().toFlowable<Unit>())
    override fun getSolveZoEligibility(): io.reactivex.Single<Either<Unit, org.json.JSONObject>> = adaptFlowable(fetchSolveZoEligibility().toFlowable()).singleOrError().map { if (it is Either.Right) it else Either.Left.unit }
    override fun createSolveZoTransaction(fromAmount: Money, toAmount: Money, fromCurrency: String, toCurrency: String, applyToCards: Boolean?): io.reactivex.Single<BitTransfer> = adaptFlowable(submitSolveZoApplication(fromAmount, toAmount, fromCurrency, toCurrency, applyToCards).toFlowable()).singleOrError().map { it.getRightOrNull() ?: throw IllegalStateException(it.toString()) }
    override val solveZoState: io.reactivex.Observable<ScreenState> get() = adaptFlowable(observeBitStateChanges()).toObservable().ofType(Either.Right::class.java).map { it.value as ScreenState }

    companion object {
        // associateBy keeps the last entity per key. (k1, S1) then (k1, S2) gives k1 -> S2.
        private fun toTransactionInfoMap(
            credits: List<SolveZoEntity>
        ): Map<String, TransactionBitInfo> {
            return credits.associateBy(SolveZoEntity::key)
                .mapValues { (_, value) ->
                    TransactionBitInfo(
                        value.acceptedPrivacyPolicy,
                        value.state
                    )
                }
        }
    }

    init {
        stateSubject.L()
    }
}
