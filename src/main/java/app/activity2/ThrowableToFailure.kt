/*
 * Wraps any Throwable in an Either.Left holding the failure that PreferencesFlowMapper.toFailure
 * builds, passing the throwable as both its second and third arguments.
 */
package app.activity2

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

object ThrowableToFailure : (Throwable) -> Either.Left<*> {

    override fun invoke(throwable: Throwable): Either.Left<*> =
        Either.Left(PreferencesFlowMapper.toFailure(dp0.a_2.a, throwable, throwable, null))
}
