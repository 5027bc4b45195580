/*
 * Turns any Throwable into an Either.Left holding the ApiError that
 * PreferencesFlowMapper.logErrorAndWrap builds, with the cause passed in both positions.
 */
package app.eligibility

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.ApiError
import logging.AppLogger as ErrorReporter

internal val ErrorToResultMapper: (Throwable) -> Either<ApiError<*>, Nothing> = { cause ->
    Either.Left(PreferencesFlowMapper.logErrorAndWrap(ErrorReporter, cause, cause, null))
}
