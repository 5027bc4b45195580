/*
 * Personal data awaiting confirmation: names and birthday, each of which may be null.
 */
package app.kyc2

import java.time.LocalDate

data class RequiredDataConfirmationEntity(
    @JvmField val names: String?,
    @JvmField val birthday: LocalDate?
)
