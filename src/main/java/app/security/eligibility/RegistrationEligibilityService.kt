package app.security.eligibility

import app.either2.Either
import result.ApiResult

internal class RegistrationEligibilityService(
    private val deviceEligibilityService: OnDeviceEligibilityService,
    private val registrationService: EligibilityService,
) : EligibilityEvaluator {

    override suspend fun evaluate(): Either<Either<ApiResult<Nothing?>, DeviceEligibilityError>, Unit> {
        // The registration check runs only after the device passes. A device failure is returned
        // unchanged, and registrationService is not called.
        return when (val deviceResult = deviceEligibilityService.evaluate()) {
            is Either.Right -> registrationService.evaluate()
            is Either.Left -> deviceResult
        }
    }
}
