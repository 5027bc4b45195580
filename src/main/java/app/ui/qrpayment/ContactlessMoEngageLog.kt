/*
 * Queues a date-time field for the last contactless payment, valued from the field's clock.
 */
package app.ui.qrpayment

import app.form.field.FormField
import app.form.field.dateTimeField

internal val ContactlessMoEngageLog: (FormField) -> Unit = { log ->
    log.pendingChanges += log.dateTimeField(
        "Last Time Contactless Payment Initiated",
        log.clock.value
    )
}
