/*
 * Maps one balances result to a stream. An error passes through as a single-item Flowable, while a
 * success is first written to the store through InsertBalancesOnSubscribe and only then re-emitted
 * as Right. Each Money becomes a BalanceWrapper keyed by its list position, with the currency
 * saved by name.
 */
package wallet.balances

import com.galnobex.wallets.domain.model.WalletBalances
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import wallet.balances.BalanceWrapper
import walletdb.InsertBalancesOnSubscribe

class BalanceRowsMapper(
    private val repository: WalletBalancesRepository
) : (Either<ApiError<AccountErrorSource>, WalletBalances>) -> Flowable<Either<ApiError<AccountErrorSource>, WalletBalances>> {
    override fun invoke(
        it: Either<ApiError<AccountErrorSource>, WalletBalances>
    ): Flowable<Either<ApiError<AccountErrorSource>, WalletBalances>> = when (it) {
        is Either.Left -> Flowable.just(it)
        is Either.Right -> {
            val balanceDao = repository.walletBalanceDao
            // Positions come from list order, so for [EUR 10, USD 5], EUR gets index 0 and USD
            // gets index 1.
            val distinctBalances = it.value.balances.mapIndexed { i, money ->
                BalanceWrapper(i, money.value, money.currency.name, money.isLocal)
            }

            val scheduler = bk0.a_2.b
            val insertBalances = nj0.b_2(InsertBalancesOnSubscribe(balanceDao, distinctBalances))
            (if (scheduler != null) insertBalances.m(scheduler) else insertBalances)
                .andThen(Flowable.just(Either.Right(it.value)))
        }
    }
}
