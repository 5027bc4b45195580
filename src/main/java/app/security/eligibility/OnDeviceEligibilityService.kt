/*
 * Runs every configured eligibility check at the same time and folds their results into one
 * outcome. The outcome is the first error reported, otherwise the set of ineligibility reasons,
 * otherwise success. Each check's Left value itself holds either an error (Left) or an
 * ineligibility reason (Right).
 */
package app.security.eligibility

import app.either.leftOrNull
import app.either.rightOrNull
import app.either2.Either
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import result.ApiResult

class OnDeviceEligibilityService(
    private val checks: Set<EligibilityProvider>,
) : EligibilityEvaluator<Unit> {

    override suspend fun evaluate(): Either<Either<ApiResult<Nothing?>, DeviceEligibilityError>, Unit> {
        // coroutineScope returns only after all async checks finish, and an exception from any of
        // them propagates out of evaluate.
        val results = coroutineScope {
            checks.map { check ->
                async { check.evaluate() }
            }.awaitAll()
        }

        val (failed, _) = results.partition { it is Either.Left }
        val (failureReasons, ineligibleResults) = failed.asSequence()
            .mapNotNull { either -> either.leftOrNull() }
            .partition { it is Either.Left }
        // Duplicate reasons collapse in the set, and an empty checks set gives Right(Unit).
        val nonSuccess = ineligibleResults.mapNotNull { it.rightOrNull() }.toSet()

        // An error from any check takes precedence over ineligibility reasons
        return when {
            // Only the first error in the iteration order of checks is returned, and the rest are
            // dropped.
            failureReasons.isNotEmpty() -> Either.Left(
                Either.Left(failureReasons.asSequence().mapNotNull { error -> error.leftOrNull() }.first()),
            )
            nonSuccess.isNotEmpty() -> Either.Left(Either.Right(DeviceEligibilityError(reasons = nonSuccess)))
            else -> Either.Right(Unit)
        }
    }
}
