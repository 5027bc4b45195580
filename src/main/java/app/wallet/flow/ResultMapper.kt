/*
 * Turns the combined currency and profile result into a registered support request.
 */
package app.wallet.flow

import app.either2.Either
import result.ApiResult
import errors.AccountErrorSource

import domain.profile.UserProfile

import on.Currency

class ResultMapper(
    private val repository: SupportChatRepository
) : Function1<Either<ApiResult<AccountErrorSource>, Pair<Currency, UserProfile>?>, dj0.t_2<Either<ApiResult<AccountErrorSource>, Unit>>> {
    
    override fun invoke(it: Either<ApiResult<AccountErrorSource>, Pair<Currency, UserProfile>?>): dj0.t_2<Either<ApiResult<AccountErrorSource>, Unit>> {
        // A Left is passed to dj0.t_2.e without registering anything. A Right always registers
        // exactly one request before Right(Unit) is passed to dj0.t_2.e.
        return when (it) {
            is Either.Left -> dj0.t_2.e(it)
            is Either.Right -> {
                val value = it.value
                // A present pair becomes a User request, with the currency as currencyCode. A null
                // value, for example a missing profile, becomes EmptyRequest.
                val request = if (value != null) {
                    val (currencyCode, user) = value
                    ActionRequest.User(user, currencyCode)
                } else {
                    ActionRequest.EmptyRequest
                }
                repository.customerSupportManager.registerListener(request)
                dj0.t_2.e(Either.Right(Unit))
            }
        }
    }
}
