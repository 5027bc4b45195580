/*
 * Adds one change to a FormField: a string attribute that holds the status name, stored under the
 * field's log name.
 */
package kyc.analytics

import analytics3.FieldDefinition
import app.either2.Either
import app.form.field.FormField
import com.galnobex.kyc.data.network.contract.KYCStatus
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue

class KycStatusMoEngageLog(private val status: KYCStatus) :
    (FormField) -> Unit {
    override fun invoke(field: FormField) {
        val value = status.name
        // The cast throws unless logName is an Either.Right wrapping a String.
        val name = (field.logName as Either.Right<*>).value as String
        field.addChange(
            FieldDefinition(
                name = name,
                attribute = FieldEntry(FieldValue.MoEngageStringValue(value))
            )
        )
    }
}
