/*
 * Does the same conversion as MapToTransactionError: PreferencesFlowMapper.logErrorAndWrap with
 * AppLogger, wrapped in Left.
 */
package app.creditcard

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import logging.AppLogger

internal val MapToTransactionFailure: (Throwable) -> Either<*, *> = {
    Either.Left(PreferencesFlowMapper.logErrorAndWrap(AppLogger, it, it, null))
}
