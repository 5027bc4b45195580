/*
 * Orders Country values by the displayCountry of the Locale that LoggerProvider.localeFor returns
 * for each name, so the shown name decides the order rather than the raw name string.
 */
package app.cashout2

import app.screen.LoggerProvider
import on.Country

class CountryNameComparator : Comparator<Country> {

    override fun compare(o1: Country, o2: Country): Int {
        val countryName1 = LoggerProvider.localeFor(o1.name).displayCountry
        val countryName2 = LoggerProvider.localeFor(o2.name).displayCountry
        return compareValues(countryName1, countryName2)
    }
}
