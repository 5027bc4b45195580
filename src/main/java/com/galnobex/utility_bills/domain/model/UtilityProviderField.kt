/*
 * Base type for provider fields that report whether they are required and whether they are empty.
 */
package com.galnobex.utility_bills.domain.model

sealed class UtilityProviderField {
    abstract val isRequired: Boolean

    abstract fun isNullOrEmpty(): Boolean
}
