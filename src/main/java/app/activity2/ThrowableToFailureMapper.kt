/*
 * Turns a Throwable into an Either.Left of PreferencesFlowMapper.toFailure, with the throwable
 * passed as both its second and third arguments.
 */
package app.activity2

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

object ThrowableToFailureMapper : (Throwable) -> Either.Left<*> {

    override fun invoke(throwable: Throwable): Either.Left<*> =
        Either.Left(PreferencesFlowMapper.toFailure(dp0.a_2.a, throwable, throwable, null))
}
