/*
 * Retrofit endpoint that fetches personal IBAN info, with API failures carried on the Left of an
 * Either.
 */
package app.personal.iban

import app.either2.Either
import retrofit2.http.GET
import com.galnobex.personal_iban.data.network.contract.PersonalIbanInfoResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

interface PersonalIbanApi {
    @GET("bank-transfer/personal-iban")
    fun getPersonalIban(): t_2<Either<ApiError<AccountErrorSource>, PersonalIbanInfoResponse>>

}
