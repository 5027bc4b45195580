/*
 * Builds an event log on a FormField through MoEngageParamsLogger from the given params and
 * appends it to the field's events list.
 */
package app.crypto.trade

import app.form.field.FormField

internal class MoEngageLogger(
    private val params: Map<String, Any>?,
) : (FormField) -> Unit {

    override fun invoke(formField: FormField) {
        val log = with(formField) { eventLog(block = MoEngageParamsLogger(params)) }
        formField.events.add(log)
    }
}
