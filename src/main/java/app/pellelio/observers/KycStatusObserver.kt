/*
 * Observer for a KYC info result that writes several view-model flags on success and logs the
 * error on failure. On a Right, four flags are set to whether the status equals VERIFIED,
 * mutableIsLocked is set to true and mutableErrors receives a fixed list of four prompt
 * identifiers. On a Left, the ApiResult goes to BasePelleLioViewModel.logError.
 */
package app.pellelio.observers

import analytics.events.SharedUtils
import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import result.ApiResult

internal class KycStatusObserver(model: PelleLioViewModel) :
    Function1<Either<ApiResult<*>, KYCInfo>, Unit> {
    val viewModel: BasePelleLioViewModel =
        model

    override fun invoke(
        either: Either<ApiResult<*>, KYCInfo>
    ) {
        if (either is Either.Right) {
            //checks if KYC is verified
            var result: KYCInfo = either.value
            // Example: status VERIFIED gives true for the four flags below, and any other status
            // gives false for all four.
            val isKycRequired: Boolean = result.status == KYCStatus.VERIFIED
            viewModel.mutableIsKycRequired.setValue(isKycRequired)
            viewModel.mutableHasCards.setValue(isKycRequired)
            viewModel.mutableIsRefreshing.setValue(isKycRequired)
            viewModel.mutableIsBusy.setValue(isKycRequired)
            viewModel.mutableIsLocked.setValue(true)
            val errorCodes: List<String> = SharedUtils.varargsToList(
                "id-near-expiration-prompt",
                "id-expired-notice-prompt",
                "id-has-expired-prompt",
                "id-expired-revoked-verification-prompt"
            )
            viewModel.mutableErrors.setValue(errorCodes)
            return
        }
        if (either is Either.Left) {
            BasePelleLioViewModel.logError(viewModel, either.value)
        }
    }
}
