/*
 * Profile data read from the network, where only userId and phoneNumber are non-null, so every
 * other field needs a null check.
 */
package com.galnobex.ui.settings.profile.data.network.contract

import com.galnobex.kyc.pep.domain.model.PepInfo

data class UserProfileResponse(
    val userId: String,
    val name: String?,
    val email: String?,
    val occupation: String?,
    val countryCode: String?,
    val userLanguage: String?,
    val birthday: String?,
    val gender: String?,
    val phoneNumber: String,
    val verifiedPhoneNumber: Boolean?,
    val didTopUp: Boolean?,
    val pep: PepInfo?
)
