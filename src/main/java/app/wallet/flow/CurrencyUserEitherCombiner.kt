/*
 * Joins the currency result and the profile result into a single Either by calling zipWith with
 * CurrencyUserPairer.
 */
package app.wallet.flow

import app.either2.Either
import app.either2.zipWith
import result.ApiResult
import errors.AccountErrorSource
import domain.profile.UserProfile
import on.Currency

object CurrencyUserEitherCombiner : Function2<Either<ApiResult<AccountErrorSource>, Currency>, Either<ApiResult<AccountErrorSource>, UserProfile?>, Either<ApiResult<AccountErrorSource>, Pair<Currency, UserProfile>?>> {
    override fun invoke(
        currencyCodeEither: Either<ApiResult<AccountErrorSource>, Currency>,
        userProfileEither: Either<ApiResult<AccountErrorSource>, UserProfile?>
    ): Either<ApiResult<AccountErrorSource>, Pair<Currency, UserProfile>?> {
        // CurrencyUserPairer makes a null profile produce a null pair rather than an error value.
        return currencyCodeEither.zipWith(userProfileEither, CurrencyUserPairer)
    }
}
