/*
 * Puts the screen name when present, and the builder's dateTime as the verification-initiated
 * date, into a FieldBuilder, mirroring ScreenLimitEventLog.
 */
package kyc.analytics

import app.form.field.FieldBuilder
import app.form.field.dateTimeValue
import app.form.field.stringValue

class ScreenLimitMoEngageEventLog(private val screen: String?) :
    (FieldBuilder) -> Unit {

    override fun invoke(builder: FieldBuilder) {
        // With a null screen no screen entry is added, but the date is still written.
        screen?.let {
            builder.putEntry(
                builder.stringValue(
                    name = "screen_kyc_limit_verification_initiated",
                    value = it,
                )
            )
        }

        builder.putEntry(
            builder.dateTimeValue(
                name = "date_kyc_verification_initiated",
                value = builder.dateTime,
            )
        )
    }
}
