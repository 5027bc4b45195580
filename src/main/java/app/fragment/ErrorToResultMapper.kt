/*
 * Turns any Throwable into a Left holding what PreferencesFlowMapper.logErrorAndWrap builds from
 * Timber.Forest, the throwable twice, and null.
 */
package app.fragment

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError
import logging.Timber

object ErrorToResultMapper : (Throwable) -> Either<NetworkError.GenericError2, Nothing> {
    override fun invoke(p1: Throwable): Either<NetworkError.GenericError2, Nothing> =
        PreferencesFlowMapper.logErrorAndWrap(Timber.Forest, p1, p1, null)
            .let { Either.Left(it) }
}
