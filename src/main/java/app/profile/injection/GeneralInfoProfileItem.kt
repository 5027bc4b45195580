/*
 * General profile info: an optional name and plan, with required KYC details.
 */
package app.profile.injection

import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.profile.domain.model.ProfilePlan

data class GeneralInfoProfileItem (
    val name: String?,
    val plan: ProfilePlan?,
    val kycInfo: KYCInfo
)
