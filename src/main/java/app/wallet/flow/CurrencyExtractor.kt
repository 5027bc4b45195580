/*
 * Reduces a Money result to its currency for the later pairing with the user profile.
 */
package app.wallet.flow

import app.either2.Either
import result.ApiResult
import com.galnobex.domain.money.Money
import errors.AccountErrorSource
import on.Currency

object CurrencyExtractor : Function1<Either<ApiResult<AccountErrorSource>, Money>, Either<ApiResult<AccountErrorSource>, Currency>> {
    override fun invoke(it: Either<ApiResult<AccountErrorSource>, Money>): Either<ApiResult<AccountErrorSource>, Currency> {
        // A Left error passes through unchanged and only a Right is rebuilt around the currency.
        return when (it) {
            is Either.Left -> it
            is Either.Right -> Either.Right(it.value.currency)
        }
    }
}
