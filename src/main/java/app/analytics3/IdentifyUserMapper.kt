/*
 * Maps a Left to k_2.d of that same value, and a Right to the analytics identify call for its
 * user's id.
 */
package app.analytics3

import analytics3.IdentifyUserInAnalyticsUseCase
import app.either2.Either
import dj0.k_2
import user.UserLogIn

class IdentifyUserMapper(private val identifyUserInAnalyticsUseCase: IdentifyUserInAnalyticsUseCase) : (Either<*, UserLogIn?>) -> k_2<*> {
    /**
     * A Right must hold a non-null user, since !! throws otherwise; HasUserFilter passes exactly
     * the values this accepts.
     */
    override fun invoke(value: Either<*, UserLogIn?>): k_2<*> = when (value) {
        is Either.Left -> k_2.d(value)
        is Either.Right -> identifyUserInAnalyticsUseCase.identify(value.value!!.userId).l<Any>()
    }
}
