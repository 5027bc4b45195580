/*
 * Declares two Retrofit GET endpoints, for tutorial pages and a public token, each returning t_2
 * over Either an AccountErrorSource ApiError or the parsed response.
 */
package brivatec

import app.either2.Either
import retrofit2.http.GET
import com.galnobex.ui.payment.top_up.brivatec.data.network.contract.BrivatecPublicTokenResponse
import com.galnobex.ui.payment.top_up.brivatec.data.network.contract.BrivatecTutorialPages
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

interface BrivatecApi {
    @GET("onboarding/brivatec")
    fun getTutorialPages(): t_2<Either<ApiError<AccountErrorSource>, BrivatecTutorialPages>>

    @GET("pas/top-up/brivatec")
    fun getPublicToken(): t_2<Either<ApiError<AccountErrorSource>, BrivatecPublicTokenResponse>>
}
