package app.promo2

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import errors.ApiError
import errors.ConsumableResult as ErrorConsumer

/**
 * Applies a KYC lookup result to the view, if one is still attached.
 */
class KycResultHandler(private val presenter: PromoCodePresenter) : (Either<ApiError<*>, KYCInfo>) -> Unit {

    override fun invoke(response: Either<ApiError<*>, KYCInfo>) {
        if (response is Either.Right) {
            val kycInfo = response.value
            presenter.value?.setProgressVisible(false)
            // A verified user goes on to the top-up, an unverified one to KYC; other statuses open
            // neither, and the promo code screen closes in every case.
            when (kycInfo.status) {
                KYCStatus.VERIFIED -> presenter.value?.openTopUp()
                KYCStatus.NOT_VERIFIED, KYCStatus.VERIFICATION_FAILED -> presenter.value?.openKyc()
                else -> Unit
            }
            presenter.value?.close()
        }
        if (response is Either.Left) {
            ErrorConsumer<ApiError<*>>()
            // Progress is hidden on both branches, which balances the setProgressVisible(true) in
            // KycLoadingHandler; the form is offered again.
            presenter.value?.setProgressVisible(false)
            presenter.value?.showForm()
        }
    }
}
