/*
 * Profile request body in which every field except occupation is non-null.
 */
package com.galnobex.ui.settings.profile.data.network.contract

data class UserProfileRequestBody(
    val countryCode: String,
    val email: String,
    val name: String,
    val birthday: String,
    val occupation: String?
)
