/*
 * Immutable data class that groups currency, country, occupation, consent and menu settings into
 * one value, with the structural equality and copy a data class provides.
 */
package com.galnobex.app_configuration.data.network.contract

import com.galnobex.marketing_consents.data.network.contract.BrandConsentsResponse
import com.galnobex.more_details.data.network.contract.MoreDetailsItems
import locale.Country
import locale.Currency2

/**
 * Only occupations is nullable, so callers must treat its absence separately from an empty list.
 */
data class AppConfiguration(
    val defaultCurrency: Currency2,
    val supportedCurrencies: List<SupportedCurrency>,
    val signInCountryCodes: List<Country>,
    val residenceCountryCodes: List<Country>,
    val defaultCountryCurrencies: Map<Country, Currency2>,
    val occupations: List<String>?,
    val brandConsents: BrandConsentsResponse,
    /** The More menu's social items. */
    val moreDetailsItems: MoreDetailsItems
)
