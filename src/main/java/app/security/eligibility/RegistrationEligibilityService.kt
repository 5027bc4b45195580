/*
 * Puts the registration evaluator behind the on-device checks, so the remote evaluation runs only
 * when every device check passes. Otherwise the device failure is returned unchanged.
 */
package app.security.eligibility

import app.either2.Either
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityResponse
import result.ApiResult

internal class RegistrationEligibilityService(
    private val deviceEligibilityService: OnDeviceEligibilityService,
    private val registrationService: EligibilityEvaluator<CheckEligibilityResponse>,
) : EligibilityEvaluator<CheckEligibilityResponse> {

    override suspend fun evaluate(): Either<Either<ApiResult<*>, DeviceEligibilityError>, CheckEligibilityResponse> {
        // The device Left fits the wider ApiResult<*> error type, so it is returned as is.
        return when (val deviceResult = deviceEligibilityService.evaluate()) {
            is Either.Right -> registrationService.evaluate()
            is Either.Left -> deviceResult
        }
    }
}
