package app.analytics2

import app.form.field.FieldBuilder

/**
 * MoEngage side; uses the same property key as AdditionalConsentsMixpanelEvent.
 */
val AdditionalConsentsMoEngageEvent: FieldBuilder.() -> Unit =
    {
        add(dateTimeValue("date_additional_consents_tapped", getDateTime()))
    }
