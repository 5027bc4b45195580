/*
 * Wraps the issuingCountryCodes list of Country values as configuration.
 */
package com.galnobex.loyalty_cards.domain.model

import country.Country

data class PrideRelConfiguration(
    val issuingCountryCodes: List<Country>,
)
