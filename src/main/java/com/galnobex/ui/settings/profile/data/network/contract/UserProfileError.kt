/*
 * Pairs a profile error code with per-field message keys, which may be absent as null.
 */
package com.galnobex.ui.settings.profile.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = UserProfileErrorType::class)
data class UserProfileError(
    val code: UserProfileErrorType,
    val invalidAttributes: UserProfileInvalidAttributes?
)
