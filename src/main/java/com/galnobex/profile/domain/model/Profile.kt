/*
 * Holds a user's profile data, where every field except kycStatus may be null.
 */
package com.galnobex.profile.domain.model

import com.galnobex.kyc.data.network.contract.KYCStatus

data class Profile(
  val name: String?,
  val plan: ProfilePlan?,
  val kycStatus: KYCStatus,
  val earn: ProfileEarn?,
  val promoCode: ProfilePromoCode?,
)
