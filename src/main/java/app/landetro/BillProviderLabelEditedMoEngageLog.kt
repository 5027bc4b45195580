/*
 * Puts the label-edit details into a FieldBuilder's entries under two fixed keys, the same keys
 * that BillProviderLabelEditedEventLog uses for its tracked entries.
 */
package app.landetro

import app.form.field.FieldBuilder
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue.MoEngageStringValue

internal class BillProviderLabelEditedMoEngageLog(
    private val label: String?,
    private val newLabelName: String?
) : (FieldBuilder) -> Unit {
    override fun invoke(fieldBuilder: FieldBuilder) {
        // A null label still produces an entry, a FieldEntry with a null value, because let only
        // wraps non-null strings in MoEngageStringValue.
        fieldBuilder.entries.also { builderMap ->
            builderMap.put(
                key = "bill_provider_utility_bill_provider_label_edited",
                value = FieldEntry(value = label?.let(::MoEngageStringValue))
            )
            builderMap.put(
                key = "bill_provider_utility_bill_provider_new_label_name",
                value = FieldEntry(value = newLabelName?.let(::MoEngageStringValue))
            )
        }
    }
}
