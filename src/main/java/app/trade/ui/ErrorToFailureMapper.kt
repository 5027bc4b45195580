/*
 * Turns any throwable into a Left holding a generic network error built by PreferencesFlowMapper,
 * so failures can travel through Either-based pipelines.
 */
package app.trade.ui

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

internal object ErrorToFailureMapper : (Throwable) -> Either<NetworkError.GenericError2, Nothing> {
    override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> =
        Either.Left(
            PreferencesFlowMapper.toGenericError(dp0.a_2.a, throwable, throwable, null),
        )
}
