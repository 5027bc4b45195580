/*
 * Turns any Throwable into a Left holding the ApiError built by
 * PreferencesFlowMapper.logErrorAndWrap; it never yields a Right.
 */
package topup

import com.galnobex.domain.money.Money
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import app.either2.Either
import errors.ApiError

object ErrorMapper : (Throwable) -> Either<ApiError<*>, Money> {
    override fun invoke(error: Throwable): Either<ApiError<*>, Money> {
        return Either.Left(PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, error, error, null))
    }
}
