/*
 * Request body of contact fields, where only occupation may be null.
 */
package com.galnobex.ui.settings.profile.data.network.contract

data class UserContactInfoRequestBody(
    val countryCode: String,
    val email: String,
    val names: String,
    val birthday: String,
    val occupation: String?
)
