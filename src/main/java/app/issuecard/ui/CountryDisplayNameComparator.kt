/*
 * Orders values, cast to Country, by the display country name of their locale, using natural
 * string order.
 */
package app.issuecard.ui

import on.Country

internal class CountryDisplayNameComparator<T> : Comparator<T?> {
    override fun compare(first: T?, second: T?): Int {
        // A null element fails at the !! and a non-Country element fails at the cast, so neither
        // can be sorted.
        return compareValues(
            (first as Country?)!!.locale.displayCountry,
            (second as Country?)!!.locale.displayCountry
        )
    }
}
