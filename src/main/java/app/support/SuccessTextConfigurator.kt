/*
 * Fills a text builder with the fixed success title and the given message, which the result
 * consumer picks according to whether the input was valid.
 */
package app.support

import com.galnobex.R
import credit.state.TextValuesBuilder

internal class SuccessTextConfigurator(private val viewModel: LorviLioCalculatorViewModel, private val message:String): (TextValuesBuilder) -> Unit {
    override fun invoke(builder: TextValuesBuilder) {
        with(builder) {
            primaryMessage = viewModel.resourceManager.getString(R.string.credit_request_success_title)
            secondaryMessage = message
        }
    }

}
