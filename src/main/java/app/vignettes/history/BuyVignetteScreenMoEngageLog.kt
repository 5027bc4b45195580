/*
 * Builds an event from BuyVignetteScreenEventLog with the stored value and appends it to the
 * field's events.
 */
package app.vignettes.history

import app.form.field.FormField

class BuyVignetteScreenMoEngageLog(
    private val eventValue: String
) : (FormField) -> Unit {
    override fun invoke(state: FormField) {
        val event = state.eventLog(block = BuyVignetteScreenEventLog(eventValue))
        state.events.add(event)
    }
}
