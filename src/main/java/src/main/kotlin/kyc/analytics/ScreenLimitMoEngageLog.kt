package kyc.analytics

import app.form.field.FormField

class ScreenLimitMoEngageLog(private val screen: String) :
    (FormField) -> Unit {

    override fun invoke(field: FormField) {
        // screen is non-null here, so the screen entry is always added.
        field.events += field.eventLog(block = ScreenLimitMoEngageEventLog(screen))
    }
}
