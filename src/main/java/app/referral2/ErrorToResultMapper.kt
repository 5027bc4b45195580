/*
 * Turns any Throwable into an Either.Left holding what PreferencesFlowMapper.logErrorAndWrap
 * returns.
 */
package app.referral2

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

object ErrorToResultMapper : (Throwable) -> Either<*, *> {

    override fun invoke(err: Throwable): Either<*, *> =
        Either.Left(PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, err, err, null))
}
