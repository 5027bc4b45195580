/*
 * Turns any throwable into a Left holding the error from PreferencesFlowMapper.logErrorAndWrap,
 * which gets the throwable twice and null. It never yields a Right.
 */
package deliveryaddress.ui

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

internal object ThrowableToFailureMapper : (Throwable) -> Either<NetworkError.GenericError2, Nothing?> {
    override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing?> =
        Either.Left(
            PreferencesFlowMapper.logErrorAndWrap(
                dp0.a_2.a,
                throwable,
                throwable,
                null
            )
        )
}
