package user.profile

import java.time.ZonedDateTime

/**
 * Only submissionDate is required; both code fields may be null.
 */
data class PepInfoEntity(
    val codes: String?,
    val relativeCodes: String?,
    val submissionDate: ZonedDateTime
)
