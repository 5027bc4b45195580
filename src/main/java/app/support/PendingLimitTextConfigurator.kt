/*
 * Fills a text builder with the title and message for an existing pending credit limit
 * application, shown with the contact-support button when the application fails with that code.
 */
package app.support

import com.galnobex.R
import credit.state.TextValuesBuilder

internal class PendingLimitTextConfigurator(private val viewModel: LorviLioCalculatorViewModel): (TextValuesBuilder) -> Unit {
    override fun invoke(builder: TextValuesBuilder) {
        with(builder) {
            primaryMessage = viewModel.resourceManager.getString(R.string.error_existing_pending_credit_limit_application_title)
            secondaryMessage = viewModel.resourceManager.getString(R.string.error_existing_pending_credit_limit_application_message)
        }
    }
}
