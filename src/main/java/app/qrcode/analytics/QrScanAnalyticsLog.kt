/*
 * Adds two 'Scan QR Code Finished' entries to an EventLog from the same amount and retailer: one
 * made by buildProperty with QrScanMixpanelLog, one by createRecord with QrScanMoEngageLog.
 */
package app.qrcode.analytics

import analytics4.EventLog
import app.form.field.createRecord
import app.tracking.buildProperty
import com.galnobex.domain.money.Money

class QrScanAnalyticsLog(
    private val amount: Money,
    private val retailer: String?,
) : (EventLog) -> Unit {

    override fun invoke(e: EventLog) {
        with(e) {
            entries += buildProperty(
                "Scan QR Code Finished",
                QrScanMixpanelLog(amount = amount, retailer = retailer),
            )
            entries += createRecord(
                "Scan QR Code Finished",
                QrScanMoEngageLog(amount = amount, retailer = retailer),
            )
        }
    }
}
