/*
 * Puts one string value named buy_vignette_screen, holding the stored value, into the FieldBuilder
 * it is invoked on.
 */
package app.vignettes.history

import app.form.field.FieldBuilder
import app.form.field.stringValue

class BuyVignetteScreenEventLog(
    private val eventValue: String
) : (FieldBuilder) -> Unit {
    override fun invoke(builder: FieldBuilder) {
        builder.putEntry(builder.stringValue(
            name = "buy_vignette_screen",
            value = eventValue
        ))
    }
}
