package app.ui.qrpayment

import app.form.field.FormField

/**
 * Records only the last-time attribute, stamped with the current clock value.
 */
internal val ContactlessMoEngageLog: (FormField) -> Unit = { log ->
    log.attributes += log.lastDateTimeProperty(
        "Last Time Contactless Payment Initiated",
        log.clock.value
    )
}
