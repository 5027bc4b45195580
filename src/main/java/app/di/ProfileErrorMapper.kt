package app.di

import app.either2.Either
import com.galnobex.transactions.domain.model.logErrorAndWrap
import errors.NetworkError
import logging.Timber

/**
 * Maps a throwable of the profile stream to an [Either.Left] holding
 * the error returned by [logErrorAndWrap].
 */
val ProfileErrorMapper: (Throwable) -> Either<NetworkError, Nothing> = { exc ->
    Either.Left(logErrorAndWrap(Timber, exc, exc, null))
}
