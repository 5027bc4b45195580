/*
 * Checks whether the wallet balance covers amountToPay and reports the outcome through the view
 * model's state. check fetches balances, converts the balance against the amount, filters it into
 * a sufficiency result and awaits that single in the coroutine. A Right insufficient result moves
 * uiState to InsufficientBalance. A Left goes to showAuthorizationResult, which sets the Error
 * state and the dialog values.
 */
package app.payment.authorize

import android.melon.com.database.core.CoreUtils
import app.callbacks2.ErrorResultMapper
import app.reactive.CoroutineBridge
import app.reactive2.toBoundedSingle
import app.wallet.balance.BalanceConversionMapper
import app.wallet.balance.BalanceMapper
import app.wallet.balance.BalanceValidator as EnsureWalletBalanceUseCase
import app.wallet.balance.InsufficientBalanceFilter
import app.either2.Either
import com.galnobex.R
import com.galnobex.domain.money.Money
import currency.MoneyFormatter
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Single
import money2.formatDefault
import java.text.DecimalFormat
import result.ApiResult

class FundsSufficiencyCheck(
    private val viewModel: AuthorizePaymentViewModel,
    private val forceRefresh: Boolean,
    private val amountToPay: Money
) {
    suspend fun check() {
        with(viewModel) {
            // firstOrError keeps only the first balance emission, and an empty source signals an
            // error. onErrorReturn turns any stream error into a value through ErrorResultMapper,
            // so awaiting should yield a result rather than throw.
            val result = CoroutineBridge.awaitSingle(
                dj0.Interop.single((dj0.Interop.single(ensureWalletBalanceUseCase.walletSource.fetchBalances(forceRefresh).map(BalanceMapper())
                    .firstOrError()).toBoundedSingle() as Single<Either<ApiError<AccountErrorSource>, Money>>)
                    .flatMap(BalanceConversionMapper(amountToPay, ensureWalletBalanceUseCase, forceRefresh)::invoke)
                    .map(InsufficientBalanceFilter() as (Either<*, *>) -> Either<*, *>).onErrorReturn { ErrorResultMapper(4).apply(it) as Either<*, *> })
            )
            (result as? Either.Right)?.let {
                when (val checkResult = it.value) {
                    is EnsureWalletBalanceUseCase.BalanceCheckResult.BalanceInsufficient -> {
                        // The previous info is carried over; the message is the balance label, a
                        // space, then the balance in default money format.
                        uiState.value = PaymentState.InsufficientBalance(
                            uiState.value.info,
                            CoreUtils.concatTriple(resourceManager.getString(R.string.balance), " ", checkResult.balance.formatDefault()),
                        )
                    }

                    EnsureWalletBalanceUseCase.BalanceCheckResult.BalanceSufficient -> {
                        // The formatted amount and the payment data are read but not used further.
                        DecimalFormat("#0.00").format(amountToPay.value)
                        MoneyFormatter.currencySign(amountToPay.currency)
                        authorizePaymentData.parcelable
                    }
                }
            }
            (result as? Either.Left)?.let {
                // A null Left value passes the cast as null, and showAuthorizationResult then
                // builds a generic error dialog instead.
                showAuthorizationResult(it.value as ApiResult<AccountErrorSource>?)
            }
        }
    }

}
