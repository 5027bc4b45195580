/*
 * Holds the list of licence plate countries, an Int index for the default country and a flag for
 * requiring a custom email.
 */
package com.galnobex.vignettes.domain.model

import countries.Country

data class VignettesConfiguration(
    val defaultLicensePlateCountryIndex: Int,
    val licensePlateCountryCodes: List<Country>,
    val requiredCustomEmail: Boolean,
)
