/*
 * Writes each param into a FieldBuilder's entries under the param's own key, wrapping Booleans and
 * Strings as field values; a null map writes nothing.
 */
package app.crypto.trade

import app.form.field.FieldBuilder
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue

internal class MoEngageParamsLogger(
    private val params: Map<String, Any>?,
) : (FieldBuilder) -> Unit {

    override fun invoke(builder: FieldBuilder) {
        params?.forEach { (key, value) ->
            // Only boolean and string values are passed on
            val attributeValue = when {
                // The Boolean check comes first, but the two cases cannot overlap, so their order
                // does not change the result.
                value is Boolean -> FieldValue.BooleanValue(value)
                value is String -> FieldValue.MoEngageStringValue(value)
                else -> null
            }
            // Any other type, such as a number, is dropped, so a key present in params can be
            // absent from the entries.
            if (attributeValue != null) {
                // A key already present in entries is overwritten.
                builder.entries[key] = FieldEntry(attributeValue)
            }
        }
    }
}
