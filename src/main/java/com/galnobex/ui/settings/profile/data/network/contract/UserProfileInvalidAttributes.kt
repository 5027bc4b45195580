/*
 * Holds one optional message key per profile field, which typePropertyMap reads to build a lookup
 * keyed by field type.
 */
package com.galnobex.ui.settings.profile.data.network.contract

import com.galnobex.communication.network.error.InvalidAttributesMessageKey

import errors.ErrorMarker

@ErrorMarker
data class UserProfileInvalidAttributes(
    val birthday: InvalidAttributesMessageKey?,
    val name: InvalidAttributesMessageKey?,
    val countryCode: InvalidAttributesMessageKey?,
    val email: InvalidAttributesMessageKey?
)
