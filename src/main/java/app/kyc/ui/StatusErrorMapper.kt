package app.kyc.ui

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.GenericError2
import logging.AppLogger

/** Ends a KYC status stream that fails with a Left holding the logged, wrapped error. */
object StatusErrorMapper : (Throwable) -> Either<GenericError2, Nothing> {
    val INSTANCE: StatusErrorMapper get() = this

    override fun invoke(throwable: Throwable): Either<GenericError2, Nothing> =
        Either.Left(PreferencesFlowMapper.logErrorAndWrap(AppLogger, throwable, throwable, null))
}
