/*
 * Copies the stored title, primary message and secondary message onto a TextValuesBuilder,
 * replacing whatever those three fields held.
 */
package app.payment.authorize

import credit.state.DaldaLixTextValues
import credit.state.TextValuesBuilder

class DaldaLixTextUpdater(
    private val source: DaldaLixTextValues
) : (TextValuesBuilder) -> Unit {
    override fun invoke(builder: TextValuesBuilder) {
        builder.title = source.title
        builder.primaryMessage = source.primaryMessage
        builder.secondaryMessage = source.secondaryMessage
    }
}
