/*
 * Turns any throwable into a failed result. The throwable goes to the logging wrapper, and the
 * error that comes back is wrapped as the Left side of an Either, whose Right side would be a list
 * of fields with an alias.
 */
package subscriptionui

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import com.galnobex.utility_bills.domain.model.UtilityProviderField
import com.galnobex.utility_bills.domain.model.UtilityProviderTextField
import errors.BaseError

object ErrorToResultMapper : (Throwable) -> Either<BaseError, Pair<List<UtilityProviderField>, UtilityProviderTextField.Alias?>> {
    override fun invoke(throwable: Throwable): Either<BaseError, Pair<List<UtilityProviderField>, UtilityProviderTextField.Alias?>> {
        return throwable.let {
            PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, it, it, null)
        }.let { Either.Left(it) }
    }
}
