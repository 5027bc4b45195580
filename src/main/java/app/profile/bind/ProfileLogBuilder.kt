/*
 * Fills an analytics event from a profile update by appending email, name, birthday, country and,
 * when present, occupation type to the event's entries, in that order.
 */
package app.profile.bind

import analytics3.FieldDefinition
import analytics3.MoEngageUserAttributeLog
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue
import analytics.moengage.event.UserAttribute
import analytics4.EventLog
import app.form.field.birthdayField
import domain.profile.UserProfileUpdate

internal class ProfileLogBuilder(
  private val profile: UserProfileUpdate,
) : (EventLog) -> Unit {
  override fun invoke(event: EventLog) {
    with(event.entries) {
      add(MoEngageUserAttributeLog(UserAttribute.Email(profile.email)))
      add(MoEngageUserAttributeLog(UserAttribute.Name(profile.name)))
      add(birthdayField(profile.dateOfBirth))
      // The country name is logged under the key country_code.
      profile.country.name.let { country ->
        add(
          FieldDefinition(
            name = "country_code",
            attribute = FieldEntry(FieldValue.MoEngageStringValue(country)), // will be added to analytics entries
          )
        )
      }
      // A null occupation or occupation type adds no entry, so each call appends four entries or
      // five.
      profile.occupation
        ?.occupationType
        ?.let { occupation ->
          add(
            FieldDefinition(
              name = "Occupation",
              attribute = FieldEntry(FieldValue.MoEngageStringValue(occupation)),
            )
          )
        }
    }
  }
}
