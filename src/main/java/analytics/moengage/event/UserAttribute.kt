/*
 * Gives each standard MoEngage user attribute its own typed case, holding one value.
 */
package analytics.moengage.event

import java.time.LocalDate

/**
 * MoEngage's standard user attributes.
 */
sealed class UserAttribute {
    data class Birthday(val value: LocalDate) : UserAttribute()
    data class Email(val value: String) : UserAttribute()
    data class Name(val value: String) : UserAttribute()
    data class Mobile(val value: String) : UserAttribute()
}
