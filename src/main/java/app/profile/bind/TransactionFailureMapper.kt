package app.profile.bind

import logging.Logger
import errors.NetworkError
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import app.either2.Either

/**
 * Turns a throwable into a Left holding the NetworkError.GenericError2 that
 * PreferencesFlowMapper.logErrorAndWrap returns after logging it through Logger.
 */
object TransactionFailureMapper : (Throwable) -> Either.Left<NetworkError.GenericError2> {
    override fun invoke(throwable: Throwable): Either.Left<NetworkError.GenericError2> {
        // The throwable is passed for both of the first error arguments, with null as the last.
        val wrapped = PreferencesFlowMapper.logErrorAndWrap(Logger, throwable, throwable, null)
        return Either.Left(wrapped)
    }
}
