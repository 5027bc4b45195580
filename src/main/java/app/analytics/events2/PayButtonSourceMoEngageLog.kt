/*
 * Calls eventLog on the FormField with PayButtonSourceMoEngageEventLog as the block, then adds the
 * result to events.
 */
package app.analytics.events2

import app.form.field.FormField

class PayButtonSourceMoEngageLog(
    val source: PayButtonSource
) : (FormField) -> Unit {
    override fun invoke(data: FormField) {
        val request = data.eventLog(block = PayButtonSourceMoEngageEventLog(source))
        data.events.add(request)
    }
}
