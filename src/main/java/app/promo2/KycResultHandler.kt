package app.promo2

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import errors.ApiError
import errors.ErrorConsumer

/**
 * Applies a KYC lookup result to the view, if one is still attached.
 */
class KycResultHandler(private val presenter: PromoCodePresenter) : (Either<ApiError<*>, KYCInfo>) -> Unit {

    override fun invoke(response: Either<ApiError<*>, KYCInfo>) {
        if (response is Either.Right) {
            val kycInfo = response.value
            presenter.value?.setLoading(false)
            // Other statuses leave the verified or unverified indicator untouched, but details are
            // still shown.
            when (kycInfo.status) {
                KYCStatus.VERIFIED -> presenter.value?.showVerified()
                KYCStatus.NOT_VERIFIED, KYCStatus.VERIFICATION_FAILED -> presenter.value?.showUnverified()
                else -> Unit
            }
            presenter.value?.showKycDetails()
        }
        if (response is Either.Left) {
            ErrorConsumer<ApiError<*>>()
            // Loading is cleared on both branches, which balances the setLoading(true) in
            // KycLoadingHandler.
            presenter.value?.setLoading(false)
            presenter.value?.showGenericError()
        }
    }
}
