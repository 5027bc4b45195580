/*
 * Stores PEP codes and relative codes, both optional, with a required submission time.
 */
package user.profile

import java.time.ZonedDateTime

data class PepInfoEntity(
    @JvmField val codes: String?,
    @JvmField val relativeCodes: String?,
    @JvmField val submissionDate: ZonedDateTime
)
