/*
 * Receiver block that stores the builder's date-time under the consents-tapped key.
 */
package app.analytics2

import app.form.field.FieldBuilder
import app.form.field.dateTimeValue

val AdditionalConsentsMoEngageEvent: FieldBuilder.() -> Unit =
    {
        putEntry(dateTimeValue("date_additional_consents_tapped", dateTime))
    }
