/*
 * Appends one event log to the field's events, and KycResultMoEngageEventLog fills it with the
 * stored status.
 */
package kyc.analytics

import app.form.field.FormField
import com.galnobex.kyc.data.network.contract.KYCStatus

class KycResultMoEngageLog(private val status: KYCStatus) :
    (FormField) -> Unit {

    override fun invoke(field: FormField) {
        field.events += field.eventLog(block = KycResultMoEngageEventLog(this@KycResultMoEngageLog.status))
    }
}
