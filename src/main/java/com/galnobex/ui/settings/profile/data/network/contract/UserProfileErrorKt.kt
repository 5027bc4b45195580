/*
 * Turns invalid attributes into a lookup from field type to message key.
 */
@file:JvmName("UserProfileErrorKt")

package com.galnobex.ui.settings.profile.data.network.contract

import com.galnobex.communication.network.error.InvalidAttributesMessageKey

val UserProfileInvalidAttributes.typePropertyMap: Map<UserProfileErrorFieldType, InvalidAttributesMessageKey?>
    get() = buildMap {
        put(UserProfileErrorFieldType.BIRTHDAY, birthday)
        put(UserProfileErrorFieldType.NAME, name)
        put(UserProfileErrorFieldType.COUNTRY_CODE, countryCode)
        put(UserProfileErrorFieldType.EMAIL, email)
    }
