/*
 * Request payload that lists the consent identifiers to store as the marketing choice.
 */
package com.galnobex.marketing_consents.data.network.contract

data class MarketingConsentsUpdate(
    val consentIds: List<String>
)
