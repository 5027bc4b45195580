/*
 * Turns any Throwable into an Either.Left that holds the NetworkError.GenericError2 returned by
 * PreferencesFlowMapper.logErrorAndWrap, which receives the throwable as both its second and third
 * argument.
 */
package vignettes.selecttype

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

object ErrorResultMapper : (Throwable) -> Either.Left<NetworkError.GenericError2> {
    override fun invoke(error: Throwable): Either.Left<NetworkError.GenericError2> {
        val genericError = PreferencesFlowMapper.logErrorAndWrap(
            dp0.a_2.a,
            error,
            error,
            null
        )
        return Either.Left(genericError)
    }
}
