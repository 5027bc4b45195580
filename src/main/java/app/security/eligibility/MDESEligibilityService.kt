/*
 * Builds a description of the device, sends it with the app language to the eligibility API and
 * converts the reply into an Either. A successful reply is returned unchanged as Right. Every API
 * error kind is turned into a message string and returned as Left(Right(DeviceEligibilityError))
 * holding one FailedMDESCheck. No branch here produces the inner Left(ApiResult) case.
 */
package app.security.eligibility

import android.os.Build
import app.either2.Either
import app.resources.ResourceProvider
import com.galnobex.domain.data_types.union.Union
import com.galnobex.R
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityBody
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityResponse
import com.galnobex.security.device_eligibility.data.network.contract.DeviceInfo
import com.galnobex.security.device_eligibility.data.network.contract.FormFactor
import device.nfc.NfcChecker
import eligibility.EligibilityApi
import errors.DomainApiError
import errors.NetworkError
import errors.DomainError
import language.ConsumerLanguage as Langs
import app.reactive.b
import auth.AuthRequestTag as DefaultRequestOptions
import result.ApiResult
import java.util.Locale

/**
 * Asks the eligibility API whether this device is eligible.
 */
class MDESEligibilityService(
    private val apiService: EligibilityApi,
    private val resources: ResourceProvider,
    nfcChecker: NfcChecker,
) : EligibilityEvaluator<CheckEligibilityResponse> {
    private val deviceInfoProvider: NfcChecker = nfcChecker

    override suspend fun evaluate(): Either<Either<ApiResult<*>, DeviceEligibilityError>, CheckEligibilityResponse> {
        val deviceInfo = DeviceInfo(
            deviceName = Build.MODEL,
            serialNumber = Build.SERIAL,
            formFactor = when {
                // The tablet flag comes from a boolean resource, so the form factor follows the
                // resource qualifiers selected for the current configuration.
                resources.getBoolean(R.bool.isTablet) -> FormFactor.TABLET_OR_EREADER
                else -> FormFactor.PHONE
            },
            osVersion = Build.VERSION.RELEASE,
            imei = null,
            msisdn = Build.DEVICE,
            nfcCapable = deviceInfoProvider.isAvailable(),
        )

        // The locale's language code, such as "en", is looked up as an enum constant by name; a
        // code with no matching constant throws and falls back to en.
        val appLang = try {
            Langs.valueOf(Locale.getDefault().language)
        } catch (ex: IllegalArgumentException) {
            dp0.a_2.a.d(ex)
            Langs.en
        }

        val checkEligibilityResult =
            apiService.checkEligibility(
                body = CheckEligibilityBody(
                    deviceInfo = deviceInfo,
                    consumerLanguage = appLang,
                ),
                authRequestTag = DefaultRequestOptions,
            ).b()

        // The call's result is matched as an Either: Right holds the eligibility response and Left
        // holds one of the error types below.
        return when (checkEligibilityResult) {
            is Either.Right -> Either.Right(checkEligibilityResult.value)
            is Either.Left -> {
                val error = checkEligibilityResult.value
                // NetworkError and DomainError use their toString, while DomainApiError is
                // unwrapped from its two-case Union before conversion.
                val errorMessage: String = when (error) {
                    is NetworkError,
                    is DomainError -> error.toString()
                    is DomainApiError -> {
                        when (val err = error.error) {
                            is Union.U2.A -> err.value.toString()
                            is Union.U2.B -> err.value.toString()
                        }
                    }
                }
                // Whichever error kind occurred, the result is a single FailedMDESCheck carrying
                // the message.
                Either.Left(Either.Right(DeviceEligibilityError(setOf(FailedMDESCheck(errorMessage)))))
            }
        }
    }
}
