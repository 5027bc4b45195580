/*
 * Turns a balance lookup result into the wallet balance paired with the target amount, converting
 * the target when the currencies differ. A failed lookup passes through unchanged. When the
 * currencies match, the balance is paired with the untouched target. Otherwise exchange rates are
 * requested from the converter's repository, with forceRefresh handed on, and
 * ConvertedBalanceMapper builds the pair from them.
 */
package app.wallet.balance

import app.either2.Either
import app.reactive2.toBoundedSingle
import com.galnobex.domain.money.Money
import errors.AccountErrorSource
import errors.ApiError

class BalanceConversionMapper(
    private val target: Money,
    private val validator: BalanceValidator,
    private val forceRefresh: Boolean
) : (Either<ApiError<AccountErrorSource>, Money>) -> dj0.t_2<out Either<*, *>> {

    override fun invoke(
        it: Either<ApiError<AccountErrorSource>, Money>
    ): dj0.t_2<out Either<*, *>> =
        when (it) {
            is Either.Left -> dj0.t_2.e(it)
            is Either.Right -> {
                val balance = it.value

                // Currencies are compared by equality, so EUR against EUR skips the rate request
                // entirely.
                if (balance.currency != target.currency) {
                    sj0.l_2(
                        validator.converter
                            .repository
                            .observeNew(forceRefresh)
                            .p()
                            .toBoundedSingle() as dj0.t_2<Either<*, *>>,
                        ConvertedBalanceMapper(
                            validator = validator,
                            balance = balance,
                            target = target
                        )
                    )
                } else {
                    // No conversion needed.
                    dj0.t_2.e(
                        Either.Right(
                            balance to target
                        )
                    )
                }
            }
        }
}
