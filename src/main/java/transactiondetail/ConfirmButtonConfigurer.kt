/*
 * Sets up a dialog's buttons: the primary button gets the OK label, and its enabled provider is a
 * ConfirmDateAction. When that provider is called, it passes the given date and text to the view
 * model's dateEvent.
 */
package transactiondetail

import com.galnobex.R
import java.time.LocalDate
import credit.state.ButtonValuesBuilder
import app.reactive2.NullableWrapper

class ConfirmButtonConfigurer(private val viewModel: TransactionDetailViewModel,
                              private val date: NullableWrapper<LocalDate>, private val text: String) :
        (ButtonValuesBuilder) -> Unit {
    override fun invoke(buttonValues: ButtonValuesBuilder) {
        buttonValues.run {
            primaryButtonText = viewModel.resourceManager.getString(R.string.ok)
            primaryEnabledProvider = ConfirmDateAction(viewModel, date, text)
        }
    }

}
