package brivatec

import app.either2.Either
import bp0.f_2
import com.galnobex.ui.payment.top_up.brivatec.data.network.contract.BrivatecPublicTokenResponse
import com.galnobex.ui.payment.top_up.brivatec.data.network.contract.BrivatecTutorialPages
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

/**
 * Both calls return failures as the Left side of Either with an AccountErrorSource error, not as
 * thrown exceptions.
 */
interface BrivatecApi {
    @f_2("onboarding/brivatec")
    fun getTutorialPages(): t_2<Either<ApiError<AccountErrorSource>, BrivatecTutorialPages>>

    @f_2("pas/top-up/brivatec")
    fun getPublicToken(): t_2<Either<ApiError<AccountErrorSource>, BrivatecPublicTokenResponse>>
}
