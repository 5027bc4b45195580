package app.issuecard.ui

import ai.b_2
import on.Country

internal class CountryDisplayNameComparator<T> : Comparator<T?> {
    override fun compare(first: T?, second: T?): Int {
        // Orders by the locale's display country; a null or non-Country item throws.
        return b_2.t(
            (first as Country?)!!.locale.displayCountry,
            (second as Country?)!!.locale.displayCountry
        )
    }
}
