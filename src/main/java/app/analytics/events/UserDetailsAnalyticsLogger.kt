/*
 * Sends a user's contact details to the EventLog as two entries, one holding generic options and
 * records, the other holding typed user attributes. Each null field is left out of both entries.
 */
package app.analytics.events

import analytics3.FieldDefinition as MoEngageCustomAttributeLog
import analytics3.MoEngageUserAttributeLog
import analytics4.EventLog
import app.tracking.buildWithInitialState
import app.tracking.createRecord as record
import app.form.field.createFromSource as entry
import analytics.moengage.event.FieldValue as AttributeValue
import analytics.moengage.event.FieldEntry as CustomAttributeValue
import analytics.moengage.event.UserAttribute

class UserDetailsAnalyticsLogger(
    val phone: String?,
    val name: String?,
    val email: String?,
    val country: String?,
) : (EventLog) -> Unit {
    override fun invoke(log: EventLog) {
        with(log) {
            // "\$" escapes the template, so the keys are the literal "$phone", "$name" and
            // "$email". For example, only an email yields one option, "$email".
            val options = mutableMapOf<String, Any>()
            phone?.let { options["\$phone"] = it }
            name?.let { options["\$name"] = it }
            email?.let { options["\$email"] = it }
            country?.let { options["Country of Residence"] = it }
            entries += buildWithInitialState {
                // Each option produces one annotation and one record, with the key and value
                // swapped between the two calls.
                options.forEach { (key, value) ->
                    annotations += createOption(key, value, false)
                    rules += record(value, key, false)
                }
            }
            // The second entry maps each field to its typed attribute. Country becomes the custom
            // attribute "Country_Code", not "Country of Residence".
            entries += entry {
                phone?.let {
                    addChange(MoEngageUserAttributeLog(UserAttribute.Mobile(it)))
                }
                name?.let {
                    addChange(MoEngageUserAttributeLog(UserAttribute.Name(it)))
                }
                email?.let {
                    addChange(MoEngageUserAttributeLog(UserAttribute.Email(it)))
                }
                country?.let {
                    addChange(MoEngageCustomAttributeLog("Country_Code", CustomAttributeValue(AttributeValue.MoEngageStringValue(it))))
                }
            }
        }
    }
}
