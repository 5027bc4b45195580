/*
 * Maps a throwable to an error type through PreferencesFlowMapper and wraps it as Either.Left, so
 * failures travel on as values.
 */
package app.referral

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import logging.Logger

class ErrorToResult : Function1<Throwable, Either<*, *>> {
    override fun invoke(throwable: Throwable): Either<*, *> {
        val errorType = PreferencesFlowMapper.mapError(Logger.forest, throwable, throwable, null)
        return Either.Left(errorType)
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorToResult()
    }
}
