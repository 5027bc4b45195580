/*
 * Brand reply: whether extra marketing consents exist, plus the terms and privacy entries.
 */
package com.galnobex.marketing_consents.data.network.contract

data class BrandConsentsResponse(
    val hasAdditionalMarketingConsents: Boolean,
    val termsConditionsAndPrivacyPolicy: List<TermsConditionsAndPrivacyPolicy>
)
