/*
 * Fills a text builder with the verification-needed title and the expired-ID subtitle, for the
 * error state shown when the application fails with EXPIRED_ID_CARD.
 */
package app.support

import com.galnobex.R
import credit.state.TextValuesBuilder

internal class ExpiredIdTextConfigurator(private val viewModel: LorviLioCalculatorViewModel) :(TextValuesBuilder) -> Unit {
    override fun invoke(builder: TextValuesBuilder) {
        with(builder) {
            primaryMessage = viewModel.resourceManager.getString(R.string.kyc_required_title_verification_needed)
            secondaryMessage = viewModel.resourceManager.getString(R.string.kyc_id_card_expired_subtitle)
        }
    }

}
