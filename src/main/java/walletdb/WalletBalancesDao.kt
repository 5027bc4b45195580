package walletdb

import dj0.CompletableEmitter
import dj0.CompletableOnSubscribe
import io.reactivex.rxjava3.core.Flowable
import wallet.balances.BalanceWrapper

/** The stored wallet balances. */
interface WalletBalancesDao {
    /** The stored balances, emitted again whenever they change. */
    fun getBalances(): Flowable<List<BalanceWrapper>>

    /** Replaces the stored balances with these. */
    fun insertBalances(balances: List<BalanceWrapper>)

    fun clearBalances()
}

/** Stores the balances, then completes. */
class InsertBalancesOnSubscribe(
    private val dao: WalletBalancesDao,
    private val balances: List<BalanceWrapper>,
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        dao.insertBalances(balances)
        emitter.onComplete()
    }
}

/** Deletes the stored balances, then completes. */
class ClearBalancesOnSubscribe(private val dao: WalletBalancesDao) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        dao.clearBalances()
        emitter.onComplete()
    }
}
