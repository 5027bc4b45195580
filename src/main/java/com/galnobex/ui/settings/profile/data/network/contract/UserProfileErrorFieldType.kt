/*
 * Keys naming the four profile fields used in the invalid-attribute map.
 */
package com.galnobex.ui.settings.profile.data.network.contract

enum class UserProfileErrorFieldType {
    BIRTHDAY,
    NAME,
    COUNTRY_CODE,
    EMAIL
}
