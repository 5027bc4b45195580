/*
 * Request body for a credit limit application, carrying only privacy-policy acceptance.
 */
package com.galnobex.credits.data.network.contract

data class CreditLimitApplicationBody(
    val acceptedPrivacyPolicy: Boolean
)
