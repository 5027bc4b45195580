/*
 * Holds a list of Country values together with a default country index.
 */
package com.galnobex.vignettes.buy.enter_details.domain.model

import country.Country

data class SupportedVignetteCountries(val defaultCountryIndex: Int, val countries: List<Country>)
