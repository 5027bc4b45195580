package app.kyc.ui

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.GenericError2
import logging.AppLogger

/** Ends a required-data confirmation stream that fails with a Left holding the logged, wrapped error. */
object ConfirmErrorMapper : (Throwable) -> Either<GenericError2, Nothing> {
    val INSTANCE: ConfirmErrorMapper get() = this

    override fun invoke(throwable: Throwable): Either<GenericError2, Nothing> =
        Either.Left(PreferencesFlowMapper.logErrorAndWrap(AppLogger, throwable, throwable, null))
}
