/*
 * Request payload that carries the identifiers of the consents the user accepted.
 */
package com.galnobex.marketing_consents.data.network.contract

data class AcceptedConsentsBody(
    val consentIds: List<String>
)
