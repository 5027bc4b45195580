/*
 * Serves wallet balances as Either results from balancesSubject, from a network stream built on
 * WalletBalancesService, and from rows in WalletBalancesDao. Network results pass through
 * BalanceRowsMapper, which saves successes to the store. They then go to oj0.m_2 with a
 * BalanceUpdateHandler, which saves the first balance as the selected currency. Wallet
 * notifications start manual refreshes that are kept in disposables, and clear deletes the stored
 * rows and drops those refreshes.
 */
package wallet.balances

import com.galnobex.wallets.domain.model.WalletBalances
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.notifications.core.PayloadFilter
import app.notifications.core.NotificationRouter
import app.settings2.AppPreferences
import app.wallet.balance.WalletBalanceRepository
import walletdb.ClearBalancesOnSubscribe
import walletdb.WalletBalancesDao

class WalletBalancesRepository(
    walletBalancesService: WalletBalancesService,
    val walletBalanceDao: WalletBalancesDao,
    notificationDispatcher: NotificationRouter,
    val sharedPrefs: AppPreferences
) : WalletBalanceRepository {

    private val balancesSubject = ak0.c_2.H<Either<ApiError<AccountErrorSource>, WalletBalances>>()
    private val disposables = CompositeDisposable()

    /**
     * Built once, from a single fetchBalances call made when the repository is created, and shared
     * by every observeCachedBalances call.
     */
    private val balancesStream = dj0.Interop.flowable(walletBalancesService.fetchBalances().toFlowable())
        .y().I()

    /**
     * Runs after the property initializers above, so disposables and balancesStream already exist
     * when the filter is registered.
     */
    init {
        balancesSubject.L()

        // Reloads the balances whenever a wallet related notification arrives
        val updateBalances = object : PayloadFilter<Any> {
            // Used only for its side effect: each call adds a manual reload, made through
            // observeBalances(true), to disposables and then returns false.
            override fun accepts(payload: Any): Boolean {
                disposables.add(oj0.d0_2(observeBalances(true)).j().k())
                return false
            }
        }

        notificationDispatcher.register("pos-transaction", updateBalances)
        notificationDispatcher.register("refund-transaction", updateBalances)
        notificationDispatcher.register("atm-transaction", updateBalances)
        notificationDispatcher.register("wallet-refreshed", updateBalances)
    }

    /**
     * true fetches through observeCachedBalances, emitting an error result directly and handing
     * each success to balancesSubject.J; false returns balancesSubject itself and fetches nothing.
     */
    override fun observeBalances(isManual: Boolean): dj0.g_2<Either<ApiError<AccountErrorSource>, WalletBalances>> =
        when (isManual) {
            true -> {
                observeCachedBalances().q({
                    when (it) {
                        is Either.Left -> Flowable.just<Either<ApiError<AccountErrorSource>, WalletBalances>>(it)
                        is Either.Right -> {
                            val balances = it.value
                            oj0.n_2(balancesSubject) { balancesSubject.J(Either.Right(balances)) }
                        }
                    }
                }, Flowable.bufferSize(), Flowable.bufferSize())
            }
            else -> balancesSubject
        }

    override fun clear(): Completable {
        val scheduler = bk0.a_2.b
        val clearBalances = nj0.b_2(ClearBalancesOnSubscribe(walletBalanceDao))
        // mergeArray subscribes to both steps together and completes once the row delete and the
        // disposables clear have both completed; clear, unlike dispose, leaves disposables usable.
        return Completable.mergeArray(
            if (scheduler != null) clearBalances.m(scheduler) else clearBalances,
            Completable.create { emitter ->
                disposables.clear()
                emitter.onComplete()
            },
        )
    }


    /**
     * When reconnection and manual are both true, only observeCachedBalances is used. Otherwise,
     * the first stored batch is checked with NonEmptyListPredicate and rebuilt through
     * BalanceListMapper and BalanceWrapperFactory. It is then combined with observeCachedBalances
     * through F, and through l as well when reconnection is set. For example, reconnection false
     * with manual true takes the stored branch without the l step.
     */
    override fun loadBalances(
        reconnection: Boolean,
        manual: Boolean
    ) = oj0.m_2(
        if (reconnection && manual) {
            observeCachedBalances()
        } else {
            val storedBalances = pj0.s_2(
                pj0.s_2(
                    pj0.f_2(walletBalanceDao.getBalances().firstElement().subscribeOn(bk0.a_2.b), NonEmptyListPredicate::invoke),
                    BalanceListMapper(this)::invoke
                ),
                BalanceWrapperFactory::invoke
            ).j()
            (if (reconnection) storedBalances.l(observeCachedBalances()) else storedBalances)
                .F(observeCachedBalances())
        },
        BalanceUpdateHandler(this)::invoke,
        kj0.a_2.c
    )


    /**
     * Draws from balancesStream, the network response, and lets BalanceRowsMapper write each
     * success into the store before passing it on with a BalanceUpdateHandler.
     */
    fun observeCachedBalances() = oj0.m_2(
        balancesStream.q(
            BalanceRowsMapper(this)::invoke,
            Flowable.bufferSize(),
            Flowable.bufferSize()
        ),
        BalanceUpdateHandler(this)::invoke,
        kj0.a_2.c
    )
}
