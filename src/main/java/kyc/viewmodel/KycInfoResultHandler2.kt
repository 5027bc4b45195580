/*
 * Same behaviour as KycInfoResultHandler: a Right result goes to applyKycInfo and a Left result is
 * silently dropped.
 */
package kyc.viewmodel

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import kyc.viewmodel.KycViewModel.Companion.applyKycInfo

class KycInfoResultHandler2(private val viewModel: KycViewModel) : (Either<Throwable, KYCInfo>) -> Unit {
    override fun invoke(result: Either<Throwable, KYCInfo>) {
        if (result is Either.Right) {
            viewModel.applyKycInfo(result.value)
        }
    }
}
