/*
 * Puts two values into a FieldBuilder: the builder's own dateTime as the verification-result date,
 * and the status name as a string.
 */
package kyc.analytics

import app.form.field.FieldBuilder
import com.galnobex.kyc.data.network.contract.KYCStatus
import app.form.field.dateTimeValue
import app.form.field.stringValue

class KycResultMoEngageEventLog(private val status: KYCStatus) :
    (FieldBuilder) -> Unit {

    override fun invoke(builder: FieldBuilder) {
        builder.putEntry(
            builder.dateTimeValue(
                name = "date_kyc_verification_result",
                value = builder.dateTime,
            )
        )

        // Uses status.name, so the stored text is the enum constant's name, for example VERIFIED.
        builder.putEntry(
            builder.stringValue(
                name = "kyc_verification_result",
                value = status.name,
            )
        )
    }
}
