/*
 * Fills a field builder with the finished-scan fields in typed values: the amount as a Double, the
 * currency as its code string and the builder's own dateTime as the scan date.
 */
package app.qrcode.analytics

import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue
import app.form.field.FieldBuilder
import com.galnobex.domain.money.Money
import app.form.field.dateTimeValue
import app.form.field.stringValue

class QrScanMoEngageLog(
    private val amount: Money,
    private val retailer: String?,
) : (FieldBuilder) -> Unit {

    override fun invoke(e: FieldBuilder) {
        with(e) {
            entries["amount_qr_code_finished"] =
                FieldEntry(FieldValue.DoubleValue(amount.value.toDouble()))
            putEntry(stringValue("currency_qr_code_finished", amount.currency.code))
            // A null retailer still adds the key, wrapping null instead of a string value.
            entries["retailer_qr_code_finished"] =
                FieldEntry(retailer?.let { FieldValue.MoEngageStringValue(it) })
            putEntry(dateTimeValue("date_scan_qr_code_finished", dateTime))
        }
    }
}
