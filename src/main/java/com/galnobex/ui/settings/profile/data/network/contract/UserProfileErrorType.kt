/*
 * Profile error codes for an email already in use or an invalid field.
 */
package com.galnobex.ui.settings.profile.data.network.contract

enum class UserProfileErrorType {
    EMAIL_ALREADY_IN_USE,
    INVALID_FIELD
}
