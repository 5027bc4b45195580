package app.pellelio.observers

import com.galnobex.kyc.notification.kyc_result.data.contract.KYCResultPayload
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import app.notifications.core.PayloadFilter

/**
 * Triggers a KYC status refresh for every KYC result payload and always returns false.
 */
internal class KycResultFilter(model: PelleLioViewModel) :
    PayloadFilter<KYCResultPayload> {
    val viewModel: BasePelleLioViewModel =
        model

    override fun accepts(payload: KYCResultPayload): Boolean {
        viewModel.checkKycStatus()
        // The refresh runs on every payload before returning, and the payload is never reported as
        // accepted.
        return false
    }
}
