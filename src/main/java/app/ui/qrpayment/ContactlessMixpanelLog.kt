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
    log.annotations += log.createTimeMixpanelOption(
        "First Time " + "Contactless Payment Initiated",
        log.timestamp,
        true
    )
    log.annotations += log.createTimeMixpanelOption(
        "Last Time " + "Contactless Payment Initiated",
        log.timestamp,
        false
    )
}
