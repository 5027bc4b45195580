/*
 * Appends one event log to the field's events, and ScreenLimitMoEngageEventLog fills it with the
 * screen.
 */
package kyc.analytics

import app.form.field.FormField

class ScreenLimitMoEngageLog(private val screen: String?) :
    (FormField) -> Unit {

    override fun invoke(field: FormField) {
        field.events += field.eventLog(block = ScreenLimitMoEngageEventLog(screen))
    }
}
