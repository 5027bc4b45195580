package webpaymentanalytics

import analytics4.EventLog
import app.tracking.buildNamed

/** The online merchant payment screen was opened: one Mixpanel event with its date. */
object WebPaymentScreenEvent : (EventLog) -> Unit {
    override fun invoke(log: EventLog) {
        log.add(log.buildNamed("Web Payment Screen Initiated") {
            items.add(eventLog { putEntry(newEntry("date_web_payment_screen_initiated", createdAt)) })
        })
    }
}
