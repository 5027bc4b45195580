/*
 * Converts a thrown error into a Left result through PreferencesFlowMapper.logErrorAndWrap with
 * AppLogger.
 */
package app.creditcard

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import logging.AppLogger

internal val MapToTransactionError: (Throwable) -> Either<*, *> = {
    Either.Left(PreferencesFlowMapper.logErrorAndWrap(AppLogger, it, it, null))
}
