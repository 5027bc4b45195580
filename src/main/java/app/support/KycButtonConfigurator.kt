/*
 * Configures the expired-ID error's button with the not-verified label and a KycVerifyAction,
 * which logs an unlock event and fires the KYC event.
 */
package app.support

import com.galnobex.R
import credit.state.ButtonValuesBuilder

internal class KycButtonConfigurator(private val viewModel: LorviLioCalculatorViewModel) :(ButtonValuesBuilder) -> Unit {
    override fun invoke(builder: ButtonValuesBuilder) {
        with(builder) {
            primaryButtonText = viewModel.resourceManager.getString(R.string.kyc_info_not_verified)
            primaryEnabledProvider = KycVerifyAction(viewModel)
        }
    }

}
