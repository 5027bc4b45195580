/*
 * Turns any throwable into Either.Left that carries the ApiError from
 * PreferencesFlowMapper.logErrorAndWrap. It never returns Right.
 */
package app.velrenix.invoices

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.ApiError

object ThrowableToResultMapper : (Throwable) -> Either<ApiError<*>, Unit> {

    override fun invoke(throwable: Throwable): Either<ApiError<*>, Unit> {
        val error = PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null)
        return Either.Left(error)
    }
}
