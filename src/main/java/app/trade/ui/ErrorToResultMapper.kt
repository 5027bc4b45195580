/*
 * Passes a throwable to PreferencesFlowMapper.logErrorAndWrap and returns that result wrapped in
 * Either.Left.
 */
package app.trade.ui

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

object ErrorToResultMapper: (Throwable) -> Either<*, *> {
    override fun invoke(throwable: Throwable): Either<*, *> {
        val err = PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null)
        return Either.Left(err)
    }

}
