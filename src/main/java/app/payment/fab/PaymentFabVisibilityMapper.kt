/*
 * Turns a KYC lookup result into whether the Pay FAB should show, passing any Left through
 * unchanged. For a Right, it starts from the stored PAYMENT_STATE flag, replaces it with the
 * VERIFIED check only while digitization is incomplete, and then also requires paymentEligibility
 * to be available.
 */
package app.payment.fab

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.ui.payment.digitization.isDigitizeComplete
import logging.Timber

class PaymentFabVisibilityMapper(private val deps: PaymentFabVisibilityDeps) :
    (Either<Throwable, KYCInfo>) -> Either<Throwable, Boolean> {

    override fun invoke(either: Either<Throwable, KYCInfo>): Either<Throwable, Boolean> {
        return when (either) {
            is Either.Left -> either
            is Either.Right -> {
                val kycInfo = either.value
                Timber.d("determine Pay FAB visibility")
                var paymentsEnabled =
                    deps.paymentModulePreferences.preferences.getBoolean("PAYMENT_STATE", false)
                Timber.v("payments enabled $paymentsEnabled")

                if (deps.paymentsActivationManager.isDigitizeComplete) {
                    Timber.v("payments activated")
                } else {
                    Timber.v("user verified")
                    // once payments are activated, we no longer depend on the KYC status
                    // to show the Pay FAB
                    paymentsEnabled = kycInfo.status == KYCStatus.VERIFIED
                }

                // Whatever came before, the result is false whenever isAvailable returns false.
                paymentsEnabled = deps.paymentEligibility.isAvailable() && paymentsEnabled
                Timber.d("should show Pay FAB: $paymentsEnabled")
                Either.Right(paymentsEnabled)
            }
        }
    }
}
