/*
 * Copies the title, primary message and secondary message from the given text values onto a text
 * builder, as a function object usable wherever a builder lambda is expected.
 */
package app.payment.authorize

import credit.state.DaldaLixTextValues
import credit.state.TextValuesBuilder as DaldaLixTextBuilder

internal class DaldaLixTextApplier(
    private val textValues: DaldaLixTextValues
) : (DaldaLixTextBuilder) -> Unit {

    override fun invoke(builder: DaldaLixTextBuilder) {
        builder.apply {
            title = textValues.title
            primaryMessage = textValues.primaryMessage
            secondaryMessage = textValues.secondaryMessage
        }
    }
}
