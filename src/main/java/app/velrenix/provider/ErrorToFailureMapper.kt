/*
 * Turns any throwable into a Left through logErrorAndWrap; the Nothing right type lets it serve as
 * a failure for any Either result.
 */
package app.velrenix.provider

import app.either2.Either
import errors.NetworkError
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

object ErrorToFailureMapper: (Throwable) -> Either<NetworkError, Nothing> {

    override fun invoke(error: Throwable): Either<NetworkError, Nothing> {
        return Either.Left(PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, error, error, null))
    }

}
