package app.security.eligibility

import app.either2.Either
import result.ApiResult

/** Why a device check did not pass: the check failed (Left) or found a reason (Right). */
typealias EligibilityIssue = Either<ApiResult<Nothing?>, EligibilityReason>
