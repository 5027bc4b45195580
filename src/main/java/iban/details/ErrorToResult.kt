package iban.details

import app.either2.Either
import com.galnobex.personal_iban.domain.model.PersonalIban
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.ApiError

object ErrorToResult : (Throwable) -> Either<ApiError, PersonalIban> {

    /**
     * Every throwable becomes Either.Left, so this function never returns a Right.
     */
    override fun invoke(throwable: Throwable): Either<ApiError, PersonalIban> {
        val error = PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null)
        return Either.Left(error)
    }
}
