package app.consent2

import app.either2.Either
import bp0.o_2
import com.galnobex.business_account_verification.data.network.contract.BusinessAccountConsentBody
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

/**
 * Failures come back as a Left ApiError; success carries only Unit.
 */
interface BusinessAccountConsentsApi {
    @o_2("business-account/consent")
    fun postConsent(
        @bp0.a_2 businessConsent: BusinessAccountConsentBody
    ): t_2<Either<ApiError<AccountErrorSource>, Unit>>

    @o_2("business-account/kyc-cancel")
    fun postKycCancel(): t_2<Either<ApiError<AccountErrorSource>, Unit>>
}
