package app.di

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper.Companion.logErrorAndWrap
import errors.NetworkError
import logging.Timber

/**
 * Maps a throwable of the configuration request to an [Either.Left] holding
 * the error returned by [logErrorAndWrap].
 */
val ConfigErrorMapper: (Throwable) -> Either<NetworkError, Nothing> = { throwable ->
    Either.Left(logErrorAndWrap(Timber, throwable, throwable, null))
}
