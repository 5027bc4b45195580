/*
 * Declares Retrofit POST endpoints for sign-up, sign-out, account activation and requesting an
 * activation code. Each returns t_2 wrapping an Either with an ApiError on the left and the
 * success payload on the right. Endpoints that have their own failures type the error as a
 * Union.U2 of AccountErrorSource and that endpoint's error.
 */
package pas.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.pasapi.legacy.ActivateUserAccountBody
import com.galnobex.mpsdk.pasapi.legacy.ActivateUserAccountError
import com.galnobex.mpsdk.pasapi.legacy.RequestActivationCodeError
import com.galnobex.mpsdk.pasapi.legacy.SignInUpResponse
import com.galnobex.mpsdk.pasapi.legacy.SignUpBody
import com.galnobex.mpsdk.pasapi.legacy.SignUpError
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import app.either2.Either

@JvmSuppressWildcards
interface AuthApi {
    /**
     * The token header is nullable, and Retrofit leaves out a header whose value is null.
     */
    @POST("auth/sign-up")
    fun signUp(
        @Body body: SignUpBody,
        @Header("X-AUTH-TOKEN") authToken: String?
    ):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, SignUpError>>,
                    SignInUpResponse>>

    @POST("auth/sign-out")
    fun signOut():
            t_2<Either<ApiError<AccountErrorSource>, Unit>>

    @POST("auth/activate")
    fun activate(@Body body: ActivateUserAccountBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, ActivateUserAccountError>>, Unit>>

    @POST("auth/request-activation-code")
    fun requestActivationCode():
            t_2<Either<ApiError<Union.U2<AccountErrorSource, RequestActivationCodeError>>, Unit>>
}
