/*
 * Callback that applies a successful KYC info result to the view model; a Left result holding a
 * Throwable is ignored and changes nothing.
 */
package kyc.viewmodel

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import kyc.viewmodel.KycViewModel.Companion.applyKycInfo

class KycInfoResultHandler(
    private val viewModel: KycViewModel
) : (Either<Throwable, KYCInfo>) -> Unit {
    override fun invoke(result: Either<Throwable, KYCInfo>) {
        if (result is Either.Right) {
            viewModel.applyKycInfo(kycInfo = result.value)
        }
    }
}
