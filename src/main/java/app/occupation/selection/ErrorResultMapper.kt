/*
 * Turns any Throwable into a Left holding the GenericError2 built by PreferencesFlowMapper.wrap,
 * so onErrorReturn emits failures as values.
 */
package app.occupation.selection

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

object ErrorResultMapper : (Throwable) -> Either.Left<NetworkError.GenericError2> {

    override fun invoke(throwable: Throwable): Either.Left<NetworkError.GenericError2> = PreferencesFlowMapper.wrap(
        dp0.a_2.a, throwable, throwable, null
    ).let { Either.Left(it) }
}
