/*
 * Puts a "pay_button_tapped_source" value made by stringValue from source.sourceName on a
 * FieldBuilder, matching PayButtonSourceEventLog.
 */
package app.analytics.events2

import app.form.field.FieldBuilder
import app.form.field.stringValue

class PayButtonSourceMoEngageEventLog(
    val source: PayButtonSource
) : (FieldBuilder) -> Unit {
    override fun invoke(data: FieldBuilder) {
        data.putEntry(
            data.stringValue("pay_button_tapped_source", source.sourceName
            )
        )

    }
}
