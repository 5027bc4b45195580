/*
 * Maps any throwable to a Left holding the ApiError built by
 * PreferencesFlowMapper.logErrorAndWrap, passing the throwable twice and null; IbanSharePresenter
 * applies it to the personal IBAN updates.
 */
package iban.details

import app.either2.Either
import com.galnobex.personal_iban.domain.model.PersonalIban
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.AccountErrorSource
import errors.ApiError

object ErrorToResult : (Throwable) -> Either<ApiError<AccountErrorSource>, PersonalIban> {

    override fun invoke(throwable: Throwable): Either<ApiError<AccountErrorSource>, PersonalIban> {
        val error = PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null)
        return Either.Left(error)
    }
}
