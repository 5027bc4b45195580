/*
 * Suspending evaluation whose Left holds an API failure or collected eligibility reasons.
 */
package app.security.eligibility

import app.either2.Either
import result.ApiResult

interface EligibilityEvaluator<EligibilityResultT> {
    suspend fun evaluate(): Either<Either<ApiResult<*>, DeviceEligibilityError>, EligibilityResultT>
}
