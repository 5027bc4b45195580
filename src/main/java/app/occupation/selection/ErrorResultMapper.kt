package app.occupation.selection

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.GenericError

/**
 * Turns any error from the occupations request into a Left value, not an error signal.
 */
object ErrorResultMapper : (Throwable) -> Either.Left<GenericError.Failure> {

    override fun invoke(throwable: Throwable): Either.Left<GenericError.Failure> = PreferencesFlowMapper.wrap(
        dp0.a_2.a, throwable, throwable, null
    ).let(Either::Left)
}
