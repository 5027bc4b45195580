package pas.api

import bp0.a_2
import bp0.i_2
import bp0.o_2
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

/**
 * Keeps generic types such as Either and Union exact in Java signatures, without wildcards.
 */
@JvmSuppressWildcards
interface AuthApi {
    /**
     * A failure holds either an account-level error or a sign-up error via Union.U2. authToken is
     * bound to the name X-AUTH-TOKEN.
     */
    @o_2("auth/sign-up")
    fun signUp(
        @a_2 body: SignUpBody,
        @i_2("X-AUTH-TOKEN") authToken: String
    ):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, SignUpError>>,
                    SignInUpResponse>>

    /**
     * Takes no parameters. Success carries only Unit.
     */
    @o_2("auth/sign-out")
    fun signOut():
            t_2<Either<ApiError<AccountErrorSource>, Unit>>

    @o_2("auth/activate")
    fun activate(@a_2 body: ActivateUserAccountBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, ActivateUserAccountError>>, Unit>>

    @o_2("auth/request-activation-code")
    fun requestActivationCode():
            t_2<Either<ApiError<Union.U2<AccountErrorSource, RequestActivationCodeError>>, Unit>>
}
