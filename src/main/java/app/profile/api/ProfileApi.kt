/*
 * Retrofit interface declaring a GET on profile-info whose result wraps either an account-scoped
 * ApiError or a ProfileResponse in Either.
 */
package app.profile.api

import retrofit2.http.GET
import com.galnobex.profile.data.network.contract.ProfileResponse
import dj0.t_2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

interface ProfileApi {
    @GET("profile-info")
    fun fetchProfileInfo(): t_2<Either<ApiError<AccountErrorSource>, ProfileResponse>>
}
