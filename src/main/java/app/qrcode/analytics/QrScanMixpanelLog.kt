/*
 * Puts four finished-scan properties into a TrackedState: the amount value and the currency
 * object, the retailer even when null, and the state's own createdAt as the scan date.
 */
package app.qrcode.analytics

import app.tracking.TrackedState
import com.galnobex.domain.money.Money

class QrScanMixpanelLog(
    private val amount: Money,
    private val retailer: String?,
) : (TrackedState) -> Unit {

    override fun invoke(e: TrackedState) {
        with(e) {
            putEntry(newEntry("amount_qr_code_finished", amount.value))
            putEntry(newEntry("currency_qr_code_finished", amount.currency))
            putEntry(newEntry("retailer_qr_code_finished", retailer))
            putEntry(newEntry("date_scan_qr_code_finished", createdAt))
        }
    }
}
