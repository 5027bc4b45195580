/*
 * Turns a balance and target pair into a sufficiency verdict, passing errors through unchanged.
 * Currencies are not checked here.
 */
package app.wallet.balance

import app.either2.Either
import com.galnobex.domain.money.Money
import errors.AccountErrorSource
import errors.ApiError

class InsufficientBalanceFilter : (Either<ApiError<AccountErrorSource>, Pair<Money, Money?>>) -> Either<*, *> {

    override fun invoke(
        it: Either<ApiError<AccountErrorSource>, Pair<Money, Money?>>
    ): Either<*, *> =
        when (it) {
            is Either.Left -> it
            is Either.Right -> {
                val (balance, target) = it.value

                // A null target counts as sufficient. Otherwise values are compared with
                // compareTo: a balance of 50 against a target of 50 is sufficient, while 49.99
                // against 50 is insufficient and carries the balance.
                Either.Right(
                    if (target == null ||
                        balance.value.compareTo(target.value) >= 0
                    ) {
                        BalanceValidator.BalanceCheckResult.BalanceSufficient
                    } else {
                        BalanceValidator.BalanceCheckResult.BalanceInsufficient(balance)
                    }
                )
            }
        }
}
