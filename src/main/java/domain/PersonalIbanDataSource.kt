package domain

import app.either2.Either
import com.galnobex.personal_iban.domain.model.PersonalIban
import errors.AccountErrorSource
import errors.ApiError

/** The user's personal IBAN as the screens observe it, and its clearing on sign-out. */
interface PersonalIbanDataSource {
    fun observePersonalIban(): dj0.g_2<Either<ApiError<AccountErrorSource>, PersonalIban>>

    fun clear(): dj0.b_2
}
