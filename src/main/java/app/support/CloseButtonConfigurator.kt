/*
 * Configures the success state's button with a Close label and a SubmitAnalyticsAction as its
 * primary action.
 */
package app.support

import com.galnobex.R
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import credit.state.ButtonValuesBuilder
import on.Currency2
import java.math.BigDecimal

internal class CloseButtonConfigurator(private val viewModel: LorviLioCalculatorViewModel, private val amount: BigDecimal, private val currency: Currency2, private val purpose: String, private val repaymentAmount: BigDecimal,private val application: LorviLioApplication):(ButtonValuesBuilder) -> Unit {
    override fun invoke(builder: ButtonValuesBuilder) {
        with(builder) {
            primaryButtonText = viewModel.resourceManager.getString(R.string.close)
            // The action keeps the amount, currency, purpose, repayment amount and application, so
            // they are reported when it is invoked rather than when the button is configured.
            primaryEnabledProvider = SubmitAnalyticsAction(
                 viewModel, amount, currency, purpose, repaymentAmount, application
            )
        }
    }

}
