/*
 * Writes one "Profile Screen" analytics log per successful profile and KYC load, reporting the KYC
 * status and the plan's display title. It keeps no state and reads resourceManager and
 * analyticsLogger from ProfileViewModel2.
 */
package app.profile.injection

import analytics4.LogFactory
import app.analytics.events3.ProfileScreenInitiatedAnalyticsLog
import app.either2.Either
import app.vignettes.history.AppUtils
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.profile.domain.model.Profile
import errors.AccountErrorSource
import result.ApiResult

class ProfileScreenTracker(private val viewModel: ProfileViewModel2) : (Either<ApiResult<AccountErrorSource>, Pair<Profile, KYCInfo>>) -> Unit {

    override fun invoke(p1: Either<ApiResult<AccountErrorSource>, Pair<Profile, KYCInfo>>) {
        // A Left makes this safe cast yield null, so failures log nothing.
        val result = p1 as? Either.Right<Pair<Profile, KYCInfo>>
        if (result != null) {
            // planTitle falls back to an empty string when the plan is null or toTitleKey gives no
            // key for its code.
            val profile = result.value.first
            val kycStatus = result.value.second.status

            // 🔹 Get plan code and title safely
            val planTitle = profile.plan?.let { plan ->
                AppUtils.toTitleKey(plan.code)?.let { key ->
                    viewModel.resourceManager.getString(key)
                }
            } ?: ""

            // 🔹 Build analytics log
            val log = LogFactory.namedLog(
                "Profile Screen",
                ProfileScreenInitiatedAnalyticsLog(
                    kycStatus,
                    planTitle
                )
            )

            // 🔹 Write log
            viewModel.analyticsLogger.writeLog(log)
        }
    }
}
