/*
 * Fills a text builder with the payment-unsuccessful title and the installment-already-repaid
 * description, for the CREDIT_OVERDUE_APPLICATION_NOT_ALLOWED error state.
 */
package app.support

import com.galnobex.R
import credit.state.TextValuesBuilder

internal class PaymentFailedTextConfigurator(private val viewModel: LorviLioCalculatorViewModel): (TextValuesBuilder) -> Unit {
    override fun invoke(builder: TextValuesBuilder) {
        with(builder) {
            primaryMessage = viewModel.resourceManager.getString(R.string.generic_payment_unsuccessful)
            secondaryMessage = viewModel.resourceManager.getString(R.string.installment_already_repaid_error_description)
        }
    }
}
