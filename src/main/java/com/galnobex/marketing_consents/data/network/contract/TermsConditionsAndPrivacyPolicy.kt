/*
 * Terms or privacy entry with a required marker and a mutable selected flag.
 */
package com.galnobex.marketing_consents.data.network.contract

data class TermsConditionsAndPrivacyPolicy(
    val code: String,
    var selected: Boolean,
    val id: String,
    val isRequired: Boolean
)
