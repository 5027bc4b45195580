package app.ui.qrpayment

import analytics3.MixpanelPeopleIncrementalLog
import app.tracking.StateTracker

/**
 * Adds the count and the first and last time annotations for Contactless Payments.
 */

internal val ContactlessMixpanelLog: (StateTracker) -> Unit = { log ->
    log.annotations +=
        MixpanelPeopleIncrementalLog(
            "Contactless Payments Initiated Count",
            1.0
        )
    log.annotations += log.createOption(
        "First Time " + "Contactless Payment Initiated",
        log.getTimestamp(),
        true
    )
    log.annotations += log.createOption(
        "Last Time " + "Contactless Payment Initiated",
        log.getTimestamp(),
        false
    )
}
